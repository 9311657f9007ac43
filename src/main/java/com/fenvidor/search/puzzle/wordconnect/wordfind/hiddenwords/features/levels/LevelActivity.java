/*
 * Shows a four-column grid of 30 levels, rebuilding each level's state from the saved current
 * level on every resume, together with the total points and an optional banner. Tapping a level
 * opens the word search screen with a random category and a difficulty group based on the level
 * number. onCreate creates the adapter over the shared list, which onResume then clears and
 * refills in place before notifying it. Back always goes to the home screen. System bars are
 * hidden the same way as on the intro screen.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.levels;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ads.sapp.admob.AdmobManager;
import com.ads.sapp.admob.AppOpenManager;
import com.google.gson.Gson;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame.WordSearchScreenActivity;

import app.binding.LevelBinding;

import words.db.WordDatabase;

import model.Category;

import model.LevelItem;

import grid.LevelAdapter;

import prefs.AppPrefs;

import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class LevelActivity extends AppCompatActivity {
    LevelBinding binding;

    /**
     * This same list object is passed to LevelAdapter, so it is refilled in place rather than
     * replaced, or the adapter would keep showing the old items.
     */
    List<LevelItem> levels = new ArrayList<>();
    LevelAdapter levelAdapter;
    /**
     * This is the level marked SELECT. It is parsed from the CURRENT_LEVEL JSON, or set to level 1
     * when nothing is saved.
     */
    LevelItem currentLevel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LevelBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupLevelGrid();
        setupListeners();
    }

    @Override
    protected void onResume() {

        if (RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(LevelActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(LevelActivity.class);
        }

        // The total is read on every resume so that points earned in a game show up on return; a
        // missing key shows 0.
        binding.highScoreText.setText(String.valueOf(AppPrefs.getInt(this, "TOTAL_POINT", 0)));
        levels.clear();
        String current = AppPrefs.getString(this, "CURRENT_LEVEL");


        // With no saved level, whether null or empty, level 1 is selected and levels 2 to 30 are
        // locked.
        if (current == null || current.isEmpty()) {
            currentLevel = new LevelItem(1, LevelItem.LevelState.SELECT);
        } else
            currentLevel = new Gson().fromJson(current, LevelItem.class);

        // For example, with a current level of 5, levels 1 to 4 are UNLOCK, 5 is SELECT and 6 to
        // 30 are LOCK. A saved level above 30 leaves all 30 levels UNLOCK.
        for (int i = 1; i <= 30; i++) {
            LevelItem.LevelState levelState;

            if (i == currentLevel.getLevel()) {
                levelState = LevelItem.LevelState.SELECT;
            } else if (i < currentLevel.getLevel()) {
                levelState = LevelItem.LevelState.UNLOCK;
            } else {
                levelState = LevelItem.LevelState.LOCK;
            }
            levels.add(new LevelItem(i, levelState));

        }

        // The adapter exists here because setupLevelGrid creates it in onCreate, which runs before
        // onResume.
        levelAdapter.notifyDataSetChanged();
        super.onResume();
        enableImmersiveMode();
    }

    private void setupLevelGrid() {
        AnalyticsLogger.logEvent(this, "level_view");
        // The banner is loaded and shown only when there is network, at least one banner id and
        // the remote flag is on; otherwise GONE frees its space.
        if (NetworkChecker.isConnected(this) && CommonAdsApi.listIDBannerAll.size() > 0 && RemoteConfig.bannerAllEnabled) {
            AdmobManager.getInstance().loadBanner(this, CommonAdsApi.listIDBannerAll);
            findViewById(R.id.banner).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.banner).setVisibility(View.GONE);
        }
        // Four columns for 30 items give 8 rows, with the last row holding 2 levels.
        binding.levelRecycler.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        levelAdapter = new LevelAdapter(this, levels);
        binding.levelRecycler.setAdapter(levelAdapter);
    }

    private void setupListeners() {
        binding.backButton.setOnClickListener(this::onBackClicked);

        levelAdapter.setOnItemClickListener(levelItem -> {
            startLevel(levelItem);
        });
    }


    /**
     * The category is picked at random from WordDatabase, so that list must not be empty, or
     * nextInt throws IllegalArgumentException. The level number is passed both as is and as its
     * difficulty group.
     */
    private void startLevel(LevelItem levelItem) {
        AnalyticsLogger.logEventWithParam(this, "level_select_click", "level_number", levelItem.getLevel());
        ArrayList<Category> categoryList = WordDatabase.getCategories();
        int levelGroup = getLevelGroup(levelItem.getLevel());
        Category randomCategory = categoryList.get(new Random().nextInt(categoryList.size()));

        Intent intent = new Intent(this, WordSearchScreenActivity.class);
        intent.putExtra("key_category", randomCategory.getName());
        intent.putExtra("key_color", randomCategory.getColor());
        intent.putExtra("key_level", levelGroup);
        intent.putExtra("category_play", false);
        intent.putExtra("key_level_num", levelItem.getLevel());
        startActivity(intent);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeScreenActivity.class));
        finish();

    }

    /**
     * Levels up to 10 map to group 1, 11 to 20 map to group 2, and 21 and above map to group 3;
     * for example, level 15 gives 2. Values below 1 also give 1.
     */
    private int getLevelGroup(int levelNum) {

        if (levelNum < 11) {
            return 1;
        }
        if (levelNum < 21) {
            return 2;
        }
        return 3;
    }

    /**
     * This works the same as on the intro screen: a null controller returns early, and the
     * listener hides the bars again after they are revealed.
     */
    public void enableImmersiveMode() {
        final WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        if (windowInsetsController == null) return;

        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

        // Keep watching for system bars visibility changes
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiChanged);
    }

    private void onSystemUiChanged(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::hideSystemBars, 3000);
        }
    }

    private void hideSystemBars() {
        final WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }

        // This throws NullPointerException if no controller is available, whereas
        // enableImmersiveMode returns quietly.
        Objects.requireNonNull(windowInsetsController).hide(WindowInsetsCompat.Type.systemBars());
    }


}
