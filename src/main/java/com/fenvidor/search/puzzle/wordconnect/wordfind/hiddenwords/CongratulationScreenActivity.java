/*
 * Runs the screen shown after a finished game. onCreate preloads an interstitial and reads the
 * finished run from the intent extras. It restores the saved level progress, scores the time and
 * adds it to the stored total, and may show a banner. Next starts a game in a random category.
 * Replay either repeats the level or resets progress to level 1. Home may first show the shared
 * interstitial, whose InterAdCallback later calls goHome. Every navigation plays the click sound,
 * starts the target with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity. RemoteConfig's static
 * fields hold the interstitial and its timing state across screens.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ads.sapp.admob.AdmobManager;
import com.ads.sapp.admob.AppOpenManager;
import com.google.gson.Gson;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame.WordSearchScreenActivity;

import app.ads.InterstitialManager;
import app.binding.ActivityCongratulationBinding;
import model.Category;
import model.LevelItem;
import prefs.AppPrefs;
import app.prefs.GameUtils;
import prefs.SettingsPrefs;
import utils.AnalyticsLogger;
import utils.NetworkChecker;
import utils.RemoteConfig;
import words.db.WordDatabase;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

/**
 * Screen shown after a level or category game has been completed.
 */
public class CongratulationScreenActivity extends AppCompatActivity  {
    /**
     * Set in onCreate. On devices below API 30, hideSystemUi and applyFullscreen build their
     * controller over its root, so they must not run before it is inflated.
     */
    ActivityCongratulationBinding binding;
    Context context = this;

    /**
     * level comes from the old_level extra and levelNum from old_level_num. levelNum decides the
     * replay path and the level-30 handling.
     */
    int level, levelNum;
    int gameTime;
    /**
     * Overwritten from the stored key_sound setting before every click sound, so the initial true
     * is never used for playback.
     */
    boolean soundOn = true;
    boolean categoryPlay = false;
    /**
     * Seconds taken, from key_time. The value -1 skips the per-category score and the time text,
     * but calculateScore(-1) is still added to the total.
     */
    int time;
    String color;
    String category;
    int adCounter = 0;

    /**
     * Never null after onCreate. startRandomGame reads its level number in level play.
     */
    LevelItem currentLevel;

    /**
     * On API 30 and above the controller comes from the decor view; below that it is built over
     * the window and binding root. requireNonNull throws if the first path yields null.
     */
    private void hideSystemUi() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        Objects.requireNonNull(windowInsetsController).hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Visibility listener: when the system bars come back, a Handler on the current thread's
     * looper hides them again 3000 ms later.
     */
    private void hideUiWhenVisible(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            new Handler().postDelayed(this::hideSystemUi, 3000);
        }
    }

    private void onPlayClicked(View view) {
        AnalyticsLogger.logEvent(this, "complete_play_click");
        startRandomGame();
    }

    private void onResetClicked(View view) {
        AnalyticsLogger.logEvent(this, "complete_reset_click");
        // Levels below 30 repeat the same level, and 30 or above restart from level 1. For
        // example, levelNum 12 replays stage 12, while levelNum 30 resets progress.
        if (levelNum < 30) {
            replayLevel();
        } else {
            restartFromLevelOne();
        }
    }

    private void onHomeClicked(View view) {
        // An interstitial needs network, the remote switch, and both gaps elapsed. The gaps are in
        // seconds, scaled to milliseconds; for example, intervalBetweenInterstitial 30 needs
        // more than 30000 ms since the last ad was shown.
        boolean interEnabled = NetworkChecker.isConnected(this)
                && RemoteConfig.interCompleteEnabled
                && System.currentTimeMillis() - RemoteConfig.lastInterShownTime
                > RemoteConfig.intervalBetweenInterstitial * 1000L
                && System.currentTimeMillis() - RemoteConfig.lastInterAdClosedTime
                > RemoteConfig.interAdClosedIntervalSec * 1000L;

        // Without a loaded ad, goHome runs at once. When an ad is shown, InterAdCallback calls
        // goHome afterwards, so goHome must not also be called here.
        if (interEnabled && RemoteConfig.interAd != null) {
            InterstitialManager.getInstance().showInterstitial(
                    this, RemoteConfig.interAd,
                    new InterAdCallback(this), true);
        } else {
            goHome();
        }
    }

    /**
     * Loads only when no interstitial is held, the device is online, unit IDs exist and the remote
     * load switch is on. The result goes into the shared RemoteConfig.interAd. InterAdCallback
     * calls this again after clearing interAd when an ad closes.
     */
    final void loadInterAd() {
        if (RemoteConfig.interAd == null
                && NetworkChecker.isConnected(this)
                && !CommonAdsApi.listIDInterAll.isEmpty()
                && RemoteConfig.interLoadEnabled) {
            RemoteConfig.interAd = InterstitialManager.getInstance().loadInterstitial(
                    CongratulationScreenActivity.this, CommonAdsApi.listIDInterAll);
        }
    }

    private void replayLevel() {
        // The stored sound setting is read and the click sound played with it before each
        // navigation away from this screen.
        soundOn = SettingsPrefs.getBoolean(this, "key_sound");
        SettingsPrefs.playClickSound(context, soundOn);

        int stage;
        // Category play sends stage 0, and level play sends the finished levelNum; replay true
        // asks the game screen to repeat it.
        if (categoryPlay) {
            stage = 0;
        } else {
            stage = levelNum;
        }
        Intent intent = new Intent(CongratulationScreenActivity.this, WordSearchScreenActivity.class);
        intent.putExtra("key_category", category);
        intent.putExtra("key_color", color);
        intent.putExtra("key_level", level);
        intent.putExtra("replay", true);
        intent.putExtra("key_level_num", stage);
        intent.putExtra("category_play", categoryPlay);
        // CLEAR_TOP reuses an existing game screen in the task and drops activities above it, and
        // finish() removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Saves level 1 as current progress before navigating. Level play sends stage 1 and category
     * play stage 0, both with key_level 1 and replay false.
     */
    private void restartFromLevelOne() {
        soundOn = SettingsPrefs.getBoolean(this, "key_sound");
        SettingsPrefs.playClickSound(context, soundOn);

        // Reset saved progress to level 1
        AppPrefs.putString(this, "CURRENT_LEVEL",
                new Gson().toJson(new LevelItem(1, LevelItem.LevelState.SELECT)));
        int stage;
        if (!categoryPlay) {
            stage = 1;
        } else {
            stage = 0;
        }
        Intent intent = new Intent(CongratulationScreenActivity.this, WordSearchScreenActivity.class);
        intent.putExtra("key_category", category);
        intent.putExtra("key_color", color);
        intent.putExtra("key_level", 1);
        intent.putExtra("replay", false);
        intent.putExtra("key_level_num", stage);
        intent.putExtra("category_play", categoryPlay);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Level play sends the stage derived from the saved level as key_level and the raw level as
     * key_level_num. Category play keeps the finished level and sends 0. For example, saved level
     * 15 gives key_level 2 and key_level_num 15.
     */
    private void startRandomGame() {
        soundOn = SettingsPrefs.getBoolean(this, "key_sound");
        SettingsPrefs.playClickSound(context, soundOn);
        int levelForIntent = level;
        int rawLevelNum = 0;
        if (!categoryPlay) {
            levelForIntent = getStageOfLevel(currentLevel.getLevel());
            rawLevelNum = currentLevel.getLevel();
        }
        try {
            Intent intent = new Intent(CongratulationScreenActivity.this, WordSearchScreenActivity.class);

            ArrayList<Category> categories = WordDatabase.getCategories();
            // With no categories, the intent carries no key_category extra.
            if (categories != null && !categories.isEmpty()) {
                Random random = new Random();
                // nextInt(size) returns 0 to size-1, so each category is equally likely.
                int randomIndex = random.nextInt(categories.size());
                Category randomCategory = categories.get(randomIndex);
                intent.putExtra("key_category", randomCategory.getName());
                }
            intent.putExtra("key_color", color);
            intent.putExtra("key_level", levelForIntent);
            intent.putExtra("category_play", categoryPlay);
            intent.putExtra("key_level_num", rawLevelNum);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        binding.btnNextLevel.setOnClickListener(this::onPlayClicked);
        binding.btnReplay.setOnClickListener(this::onResetClicked);
        binding.btnHome.setOnClickListener(this::onHomeClicked);
    }

    /**
     * Goes back to the home screen. On level 30 the saved progress is reset to
     * level 1 before leaving.
     */
    final void goHome() {
        if (levelNum == 30) {
            AppPrefs.putString(this, "CURRENT_LEVEL",
                    new Gson().toJson(new LevelItem(1, LevelItem.LevelState.SELECT)));
        }
        soundOn = SettingsPrefs.getBoolean(this, "key_sound");
        SettingsPrefs.playClickSound(context, soundOn);
        Intent intent = new Intent(CongratulationScreenActivity.this, HomeScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadInterAd();
        AdmobManager.getInstance().setEnabled(true);

        // Inflating here must come before applyFullscreen in onResume, which reads binding on
        // older devices.
        binding = ActivityCongratulationBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Restore the saved level progress, or start at level 1
        String currentJson = AppPrefs.getString(this, "CURRENT_LEVEL");
        // An empty string is treated the same as no saved value.
        if (currentJson != null && !currentJson.isEmpty()) {
            currentLevel = new Gson().fromJson(currentJson, LevelItem.class);
        } else {
            currentLevel = new LevelItem(1, LevelItem.LevelState.SELECT);
        }

        AnalyticsLogger.logEvent(this, "complete_view");

        // Defaults of 1 apply when an extra is absent. Incoming keys are old_level, old_level_num
        // and is_category, while the outgoing intents use key_level, key_level_num and
        // category_play.
        level = getIntent().getIntExtra("old_level", 1);
        levelNum = getIntent().getIntExtra("old_level_num", 1);
        // The total is read before this run is added. The sum is written back a few lines below.
        int score = AppPrefs.getInt(this, "TOTAL_POINT", 0);
        categoryPlay = getIntent().getBooleanExtra("is_category", false);
        gameTime = getIntent().getIntExtra("key_game_time", 1);
        time = getIntent().getIntExtra("key_time", 1);
        color = getIntent().getStringExtra("key_color");
        category = getIntent().getStringExtra("key_category");

        binding.tvScore.setText(String.valueOf(GameUtils.calculateScore(time)));
        if (time != -1) {
            WordDatabase.setScore(category, GameUtils.calculateScore(time));
            // time is in seconds: 125 gives 2 and 5, shown as 2:05. abs keeps a negative time from
            // showing minus signs.
            int minute = Math.abs(time / 60);
            int second = Math.abs(time % 60);
            binding.tvTime.setText(minute + ":" + String.format("%02d", second));
        }
        AppPrefs.putInt(this, "TOTAL_POINT", score + GameUtils.calculateScore(time));
        // Shows the total read back after the write, so it already includes this run.
        binding.tvTotalPoint.setText(String.valueOf(AppPrefs.getInt(CongratulationScreenActivity.this, "TOTAL_POINT", 0)));

        if (categoryPlay) {
            binding.tvLevel.setVisibility(View.GONE);
        } else {
            binding.tvLevel.setVisibility(View.VISIBLE);
            binding.tvLevel.setText(getString(R.string.levels_s, levelNum));
        }

        // If the user just cleared the last level (30), hide the "next level" button and show the red home button.
        if (levelNum == 30) {
            binding.btnNextLevel.setVisibility(View.GONE); // hide Play Next Level
            binding.btnHome.setImageResource(R.drawable.btn_got_home_red);
        } else {
            binding.btnNextLevel.setVisibility(View.VISIBLE);
            binding.btnHome.setImageResource(R.drawable.btn_go_home);
        }

        // The banner loads only when the device is online, banner IDs exist and the remote switch
        // is on; otherwise its container is hidden.
        if (NetworkChecker.isConnected(this) && CommonAdsApi.listIDBannerAll.size() > 0 && RemoteConfig.bannerAllEnabled) {
            AdmobManager.getInstance().loadBanner(this, CommonAdsApi.listIDBannerAll);
            findViewById(R.id.banner).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.banner).setVisibility(View.GONE);
        }

        // Attached last, after every field the handlers read has been set.
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a changed appOpenResumeEnabled applies each time this screen
        // comes back.
        if (RemoteConfig.appOpenResumeEnabled) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(CongratulationScreenActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(CongratulationScreenActivity.class);
        }
        // Runs on every resume because the system bars can reappear while the screen is paused.
        applyFullscreen();
    }

    // Apply fullscreen / immersive mode
    public void applyFullscreen() {
        WindowInsetsControllerCompat windowInsetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            windowInsetsController = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        // Unlike hideSystemUi, a null controller here skips fullscreen instead of throwing.
        if (windowInsetsController == null) return;

        // A swipe shows the bars. The listener set below hides them again 3000 ms after they
        // become visible.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::hideUiWhenVisible);
    }

    // Map raw level number to a visual stage 1..3
    private int getStageOfLevel(int level) {
        // Levels 1 to 10 give stage 1, 11 to 20 give 2, and 21 and above give 3. Zero or negative
        // values also give 1.
        if (level < 11) return 1;
        else if (level < 21) return 2;
        else return 3;
    }
}
