/*
 * Lists the word categories vertically, lets the player pick one of four difficulty tiers, and
 * starts WordSearchScreenActivity with the chosen category's name, colour and tier number. A
 * category click may first show an interstitial held in the static RemoteConfig.interAd.
 * AdCallback then clears that slot, records the show time, calls loadInterstitial for the next ad
 * and finally openWordSearch, so every path reaches the game. onCreate sets the locale, banner,
 * analytics, interstitial preload, sounds, list and listeners, and onResume applies the app-open
 * flag and hides the system bars.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.category;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.SelectCategoryBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.MasterScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame.WordSearchScreenActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapter.CategoryAdapter;

import words.db.WordDatabase;

import model.Category;

import prefs.AppPrefs;
import prefs.LocalePrefs;
import prefs.SettingsPrefs;

import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;

public class SelectCategoryScreenActivity extends MasterScreenActivity {

    SelectCategoryBinding binding;

    /**
     * Built in setupCategoryList; updateDifficulty calls it, so the difficulty buttons depend on
     * the list having been set up.
     */
    private CategoryAdapter adapter;

    /**
     * Starts empty and is replaced by the database list, and that same list object is handed to
     * the adapter, so setDifficulty on its elements changes the rows the adapter redraws.
     */
    private List<Category> categories = new ArrayList<>();

    private Intent playIntent;
    /**
     * Tier sent as key_level: 1 easy, 2 medium, 3 hard, 4 pro; it starts at 1, matching easy when
     * no button has been pressed.
     */
    private int level = 1;
    int categoriesClickCount = 0;

    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        Objects.requireNonNull(windowInsetsController);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    private void onUiVisibilityChanged(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::hideSystemBars, 3000);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Highlights the pressed button, gives the list the matching tier background, clears the other
     * three buttons to transparent, relabels every category, then stores the tier; the medium,
     * hard and pro handlers repeat this with their own drawables.
     */
    private void onEasyClick(View v) {
        binding.easyButton.setBackground(AppCompatResources.getDrawable(this,R.drawable.bg_easy));
        binding.categoryList.setBackground(AppCompatResources.getDrawable(this,R.drawable.bg_items_easy));

        binding.mediumButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.hardButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.proButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        updateDifficulty("easy");
        level = 1;
    }

    private void onMediumClick(View v) {
        binding.mediumButton.setBackground(AppCompatResources.getDrawable(this,R.drawable.bg_medium));
        binding.categoryList.setBackground(AppCompatResources.getDrawable(this,R.drawable.bg_items_medium));
        binding.easyButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.hardButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.proButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        updateDifficulty("medium");
        level = 2;
    }

    private void onHardClick(View v) {
        binding.hardButton.setBackground(AppCompatResources.getDrawable(this,R.drawable.bg_hard));
        binding.categoryList.setBackground(AppCompatResources.getDrawable(this,R.drawable.bg_items_hard));
        binding.mediumButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.easyButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.proButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        updateDifficulty("hard");
        level = 3;
    }

    private void onProClick(View v) {
        binding.proButton.setBackground(AppCompatResources.getDrawable(this,R.drawable.bg_pro));
        binding.categoryList.setBackground(AppCompatResources.getDrawable(this,R.drawable.bg_items_pro));
        binding.mediumButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.hardButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        binding.easyButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        updateDifficulty("pro");

        level = 4;

    }

    /**
     * An ad is shown only when all of these hold: the device is connected, interCategoryEnabled is
     * set, more than interstitialFromStart seconds have passed since the splash start, more than
     * intervalBetweenInterstitial seconds have passed since the last interstitial, and an ad is
     * loaded. Every other branch opens the game at once. Example: with interstitialFromStart 30
     * and the splash 20 s ago, 20000 is not greater than 30000, so the game opens directly. The
     * tests are strict, and multiplying by 1000L converts seconds to milliseconds in long
     * arithmetic.
     */
    private void onCategoryClick(Category category) {
        if (NetworkChecker.isConnected(this)) {
            if (RemoteConfig.interCategoryEnabled && System.currentTimeMillis() - RemoteConfig.splashStartTime > RemoteConfig.interstitialFromStart * 1000L) {
                if (System.currentTimeMillis() - RemoteConfig.lastInterShownTime > RemoteConfig.intervalBetweenInterstitial * 1000L) {
                    if (RemoteConfig.interAd != null) {
                        // The callback carries the category so the game can open once the ad flow
                        // finishes.
                        app.ads.InterstitialManager.getInstance().showInterstitial(this,
                                RemoteConfig.interAd, new AdCallback(SelectCategoryScreenActivity.this, category), true);

                    } else {
                        openWordSearch(category);
                    }

                } else {
                    openWordSearch(category);
                }
            } else {
                openWordSearch(category);
            }
        } else {
            openWordSearch(category);
        }
    }


    /**
     * Loads only when the shared slot is empty, so a cached ad is never replaced, and only with a
     * connection, at least one ad ID and interLoadEnabled. The result goes into
     * RemoteConfig.interAd for onCategoryClick to read. It is package-private so AdCallback can
     * request the next ad right after one is shown.
     */
    final void loadInterstitial() {
        if (RemoteConfig.interAd == null && NetworkChecker.isConnected(this)) {
            if (CommonAdsApi.listIDInterAll.size() > 0 && RemoteConfig.interLoadEnabled) {
                RemoteConfig.interAd =  app.ads.InterstitialManager.getInstance().loadInterstitial(this,
                        CommonAdsApi.listIDInterAll);
            }
        }
    }

    /**
     * Category rows are not wired here; their clicks reach onCategoryClick through the adapter
     * callback set in setupCategoryList.
     */
    private void setupListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.easyButton.setOnClickListener(this::onEasyClick);
        binding.mediumButton.setOnClickListener(this::onMediumClick);
        binding.hardButton.setOnClickListener(this::onHardClick);
        binding.proButton.setOnClickListener(this::onProClick);

    }

    private void setupCategoryList() {
        categories = WordDatabase.getCategories();

        // Total points come from the TOTAL_POINT preference, 0 when absent.
        binding.totalPointsText.setText(String.valueOf(AppPrefs.getInt(this, "TOTAL_POINT",0)));
        binding.categoryList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryAdapter(this, categories, this::onCategoryClick);
        binding.categoryList.setAdapter(adapter);
    }

    /**
     * Reached either from onCategoryClick directly or from AdCallback after an ad, and level is
     * read at call time. The click sound is given the stored key_sound setting, and category_play
     * true marks a start from category choice, while the home screen's random play sends false.
     */
    final void openWordSearch(Category category) {
        // Ghi sự kiện analytics
        AnalyticsLogger.logEvent(this, "category_topic_click", "topic_value", category.getName());

        // Cài đặt âm thanh
        SettingsPrefs.playClickSound(this, SettingsPrefs.getBoolean(this, "key_sound"));

        // Tạo intent chuyển màn
        playIntent = new Intent(this, WordSearchScreenActivity.class);

        // Truyền dữ liệu category
        playIntent.putExtra("key_category", category.getName());
        playIntent.putExtra("key_color", category.getColor());
        playIntent.putExtra("key_level", level);
        playIntent.putExtra("category_play", true); // đánh dấu là play bằng category

        // Chuyển màn
        startActivity(playIntent);
    }


    /**
     * Sets the difficulty string on each category and notifies the adapter one position at a time,
     * each position found by indexOf.
     */
    private void updateDifficulty(String difficulty) {
        for (Category category : categories) {
            category.setDifficulty(difficulty);
            adapter.notifyItemChanged(categories.indexOf(category));
        }
    }

    public void enterFullscreen() {
        // Tương thích với API 30+ và cũ hơn
        WindowInsetsControllerCompat controller;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            controller = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }

        if (controller == null) return;

        // Ẩn cả thanh trạng thái & điều hướng
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());

        // Bắt sự kiện nếu hệ thống tự hiện lên
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onUiVisibilityChanged);
    }

    /**
     * Replaces the default back action without calling super: it opens the home screen, frees the
     * sounds set up by prepareSounds in onCreate, then finishes.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(SelectCategoryScreenActivity.this, HomeScreenActivity.class));
        SettingsPrefs.releaseSounds(this);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so any locale it applies is in place when the
        // layout's strings are resolved.
        LocalePrefs.applyLocale(this);
        categoriesClickCount = AppPrefs.getInt(this, "Categories_Click",1);

        binding = SelectCategoryBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        // The banner view is shown only when connected with banner IDs and bannerAllEnabled;
        // otherwise GONE removes it from the layout space.
        if (NetworkChecker.isConnected(this)) {
            if (CommonAdsApi.listIDBannerAll.size() > 0 && RemoteConfig.bannerAllEnabled) {
                com.ads.sapp.admob.AdmobManager.getInstance().loadBanner(this,
                        CommonAdsApi.listIDBannerAll);
                findViewById(R.id.banner).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.banner).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.banner).setVisibility(View.GONE);
        }



        // Ghi sự kiện analytics
        AnalyticsLogger.logEvent(this, "category_view");

        // Preloads early so an ad can be ready by the first category click.
        loadInterstitial();

        SettingsPrefs.prepareSounds(this);
        setupCategoryList();
        setupListeners();

        com.ads.sapp.admob.AdmobManager.getInstance().setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(SelectCategoryScreenActivity.class);

        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(SelectCategoryScreenActivity.class);
        }

        // Tự động bật fullscreen sau khi resume
        enterFullscreen();

    }

}
