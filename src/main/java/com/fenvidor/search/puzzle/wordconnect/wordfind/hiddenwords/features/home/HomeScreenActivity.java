/*
 * Runs the main menu: a side drawer with sound, language, share, rate and about, plus buttons for
 * category selection, the level list and a random game. onCreate applies the locale, sets the
 * banner and loads the word database. onResume reads the current level from stored JSON, refreshes
 * the rate button, high score and sound switch, and hides the system bars. Random play picks a
 * category at random and a tier derived from the stored level number. Rating goes through
 * RateDialog and RateDialogCallback, which reach reviewHelper, reviewInfo and binding on this
 * instance; back opens an exit dialog given exitApp as its action.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.binding.HomeScreenBinding;

import com.ads.sapp.admob.AppOpenManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.gson.Gson;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.MasterScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Language.LanguageActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.about.AboutActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.category.SelectCategoryScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.levels.LevelActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame.WordSearchScreenActivity;

import dialog.ExitDialog;
import dialog.RateDialog;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import model.Category;
import model.LevelItem;

import prefs.AppPrefs;
import prefs.LocalePrefs;
import prefs.SettingsPrefs;

import data.DatabaseLoader;
import words.db.WordDatabase;

import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;

public class HomeScreenActivity extends MasterScreenActivity {

    /**
     * Package-private so the rating callbacks can hide rateButton.
     */
    HomeScreenBinding binding;
    ReviewManager reviewHelper;
    ReviewInfo reviewInfo;

    /**
     * Overwritten by setupListeners, onCategoryClick and playRandomGame; only the last intent is
     * kept.
     */
    private Intent nextIntent;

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

    private void exitApp() {
        finishAffinity();
    }
    /**
     * Null until the first onResume, which always sets it; playRandomGame dereferences it.
     */
    LevelItem currentLevel;
    /**
     * Loaded from HOME_PLAY_COUNT in onCreate and written back on each play click.
     */
    int playCount = 0;

    /**
     * Opens the drawer from the start edge: left in left-to-right layouts, right in right-to-left
     * ones.
     */
    private void openSettings(View v) {
        AnalyticsLogger.logEvent(this, "home_setting_click");
        AnalyticsLogger.logEvent(this, "setting_view");
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    private void closeSettings(View v) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onCategoryClick(View v) {
        AnalyticsLogger.logEvent(this, "home_category_click");
        SettingsPrefs.playOpenSound(this, SettingsPrefs.getBoolean(this, "key_sound"));
        startActivity(nextIntent = new Intent(HomeScreenActivity.this, SelectCategoryScreenActivity.class));

    }

    /**
     * The count is pre-incremented and saved even when the category list is empty and no game
     * starts, so a stored 4 becomes 5.
     */
    private void onPlayClick(View v) {
        AnalyticsLogger.logEvent(this, "home_play_click");
        playRandomGame();
        AppPrefs.putInt(this, "HOME_PLAY_COUNT", ++playCount);
    }

    private void onShareClick(View v) {
        AnalyticsLogger.logEvent(this, "setting_share_click");
        SettingsPrefs.playClickSound(this, SettingsPrefs.getBoolean(this, "key_sound"));
        shareApp();
    }

    /**
     * Both the sound passed to playClickSound and the value stored under key_sound follow the
     * switch's new checked state.
     */
    private void onSoundToggled(CompoundButton buttonView, boolean isChecked) {
        SettingsPrefs.playClickSound(this, buttonView.isChecked());
        AnalyticsLogger.logEvent(this, "setting_sound_click");
        if (!buttonView.isChecked()) {
            SettingsPrefs.putBoolean(this, "key_sound", false);


        } else {
            SettingsPrefs.putBoolean(this, "key_sound", true);
        }
    }

    /**
     * Language, About and Levels each finish this screen after starting theirs; About's back
     * action starts a new home screen.
     */
    private void openLanguage(View v) {
        AnalyticsLogger.logEvent(this, "setting_language_click");
        startActivity(new Intent(this, LanguageActivity.class));
        finish();
    }

    /**
     * Shows the dialog only while not yet rated; playAfter 2 means no game follows, since the
     * callbacks play only when it is 1.
     */
    private void rateApp(View v) {
        AnalyticsLogger.logEvent(this, "setting_rate_click");


            if (!AppPrefs.isRated(this))
                showRateDialog(2);
    }

    private void openAbout(View v) {
        AnalyticsLogger.logEvent(this, "setting_about_click");
        startActivity(new Intent(this, AboutActivity.class));
        finish();
    }

    private void openLevels(View v) {
        AnalyticsLogger.logEvent(this, "home_level_click");
        startActivity(new Intent(this, LevelActivity.class));
        finish();
    }

    private void showExitDialog() {
        new ExitDialog(this, this::exitApp).show();
    }

    private void showRateDialog(int playAfter) {
        RateDialog dialog = new RateDialog(this);
        dialog.setListener(this, new RateDialogCallback(this, dialog, playAfter));
        dialog.show();
    }

    /**
     * Package-private so RateDialogCallback and the review listeners can start a game; it does
     * nothing when the database has no categories.
     */
    final void playRandomGame() {
        SettingsPrefs.playClickSound(this, SettingsPrefs.getBoolean(this, "key_sound"));
        ArrayList<Category> list = WordDatabase.getCategories();
        if (list.size() > 0) {
            Category category = list.get(new Random().nextInt(list.size()));
            // The tier comes from the stored level number, so level 15 gives 2, while
            // key_level_num carries the level number itself and category_play false marks random
            // play.
            int level = getLevelForCount(currentLevel.getLevel()); // Lấy level dựa trên count

            nextIntent = new Intent(this, WordSearchScreenActivity.class);
            nextIntent.putExtra("key_category", category.getName());
            nextIntent.putExtra("key_color", category.getColor());
            nextIntent.putExtra("key_level", level); // level động
            nextIntent.putExtra("category_play", false);
            nextIntent.putExtra("key_level_num", currentLevel.getLevel());

            startActivity(nextIntent);

        }
    }


    private void setupListeners() {
        // Defaults to the category screen until a click replaces it.
        nextIntent = new Intent(this, SelectCategoryScreenActivity.class);
        binding.settingButton.setOnClickListener(this::openSettings);
        binding.closeSideMenuButton.setOnClickListener(this::closeSettings);
        binding.categoryButton.setOnClickListener(this::onCategoryClick);
        binding.playButton.setOnClickListener(this::onPlayClick);
        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.soundSwitch.setOnCheckedChangeListener(this::onSoundToggled);
        binding.langButton.setOnClickListener(this::openLanguage);
        binding.rateButton.setOnClickListener(this::rateApp);
        binding.aboutButton.setOnClickListener(this::openAbout);
        binding.levelButton.setOnClickListener(this::openLevels);
    }

    public void enterFullscreen() {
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
     * super is not called, so back never closes the screen directly; leaving goes through the exit
     * dialog.
     */
    @Override
    public void onBackPressed() {

        showExitDialog();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and before inflation.
        LocalePrefs.applyLocale(this);
        super.onCreate(savedInstanceState);
        binding = HomeScreenBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        playCount = AppPrefs.getInt(this,"HOME_PLAY_COUNT", 0);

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
        AnalyticsLogger.logEvent(this, "home_view");

        // DatabaseLoader.load runs before WordDatabase.init; any exception is only printed, and
        // the screen carries on.
        try {
            DatabaseLoader.load(this);
            WordDatabase.init(this);

        } catch (Exception e) {
            e.printStackTrace();
        }



        setupListeners();
    }

    @Override
    protected void onResume() {
        // All refreshing happens before super.onResume, and the app-open flag is read again on
        // every resume.
        if(RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(HomeScreenActivity.class);

        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
        }
        if (AppPrefs.isRated(this)) {
            binding.rateButton.setVisibility(View.GONE);
        } else {
            binding.rateButton.setVisibility(View.VISIBLE);
        }

        // Gson rebuilds the LevelItem from CURRENT_LEVEL; a missing or empty value starts at level
        // 1 in the SELECT state.
        String levelJson = AppPrefs.getString(this, "CURRENT_LEVEL");
        if (levelJson != null && !levelJson.isEmpty()) {
            currentLevel = new Gson().fromJson(levelJson, LevelItem.class);
        } else {
            currentLevel = new LevelItem(1, LevelItem.LevelState.SELECT);
        }
        binding.highScoreText.setText(String.valueOf(AppPrefs.getInt(this, "TOTAL_POINT",0)));

        // Because listeners were set in onCreate, setChecked fires onSoundToggled whenever the
        // stored value differs from the switch's current state, which logs setting_sound_click and
        // rewrites the same value.
        binding.soundSwitch.setChecked(SettingsPrefs.getBoolean(this, "key_sound"));
        super.onResume();

        // Tự động bật fullscreen sau khi resume
        enterFullscreen();
    }

    /**
     * Levels 1 to 10 give 1, 11 to 20 give 2, and 21 and up give 3; zero or negative also give 1,
     * and tier 4 (pro) is never returned.
     */
    private int getLevelForCount(int count) {
        if (count < 11) return 1;       // Easy
        else if (count < 21) return 2;  // Medium
        else return 3;                  // Hard
    }



}
