/*
 * Tests the result screen, CongratulationScreenActivity. It covers how a finished level's time
 * becomes a score that is added to the stored total and to the category, and where the Next,
 * Replay and Home buttons lead. Each test opens WordDatabase again, takes the first stored
 * category, and resets the static interstitial state in RemoteConfig and CommonAdsApi, so no ad
 * loads unless a test asks for one. finished builds the launch intent with the extras the screen
 * reads. started drains five seconds of looper time, then searches the started activities for the
 * wanted class.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame.WordSearchScreenActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.prefs.GameUtils;
import model.Category;
import model.LevelItem;
import prefs.AppPrefs;
import utils.RemoteConfig;
import words.db.WordDatabase;

@RunWith(RobolectricTestRunner.class)
public class CongratulationScreenActivityTest {
    private Application app;
    private String category;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the helper makes init set up a new one for this test's application.
        WordDatabase.helper = null;
        WordDatabase.init(app);
        category = WordDatabase.getCategories().get(0).getName();
        RemoteConfig.interAd = null;
        // A closing time far in the past keeps any wait after the last interstitial from applying,
        // and the Home test also compares against this value to tell whether an ad was closed.
        RemoteConfig.lastInterAdClosedTime = -1_000_000_000L;
        CommonAdsApi.listIDInterAll.clear();
    }

    @After
    public void dropTheAd() {
        RemoteConfig.interAd = null;
        CommonAdsApi.listIDInterAll.clear();
    }

    /**
     * old_level is always 1 here, and a time of -1 stands for no recorded time, which the screen
     * shows as empty text.
     */
    private Intent finished(int levelNum, int time, boolean categoryPlay) {
        return new Intent(app, CongratulationScreenActivity.class)
                .putExtra("key_category", category).putExtra("key_color", "#ff0000")
                .putExtra("key_time", time).putExtra("old_level", 1)
                .putExtra("old_level_num", levelNum).putExtra("is_category", categoryPlay);
    }

    private CongratulationScreenActivity start(Intent intent) {
        return Robolectric.buildActivity(CongratulationScreenActivity.class, intent).setup().get();
    }

    private Category stored() {
        for (Category c : WordDatabase.getCategories()) if (c.getName().equals(category)) return c;
        throw new AssertionError(category);
    }

    private Intent started(CongratulationScreenActivity a, Class<?> target) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Started intents are taken off the queue in order, so any that do not match are dropped
        // and a later call cannot find them.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(target.getName())) return i;
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }

    @Test
    public void completionAddsTheTimeScoreToTotalAndCategory() {
        AppPrefs.putInt(app, "TOTAL_POINT", 100);
        // The expected score comes from GameUtils.calculateScore, so this test checks how the
        // score is applied, not its formula; 75 seconds is shown as 1:15.
        int score = GameUtils.calculateScore(75);
        CongratulationScreenActivity a = start(finished(4, 75, false));
        assertEquals(String.valueOf(score), a.binding.tvScore.getText().toString());
        assertEquals("1:15", a.binding.tvTime.getText().toString());
        assertEquals(100 + score, AppPrefs.getInt(app, "TOTAL_POINT", 0));
        assertEquals(String.valueOf(100 + score), a.binding.tvTotalPoint.getText().toString());
        assertEquals(score, stored().getScore());
    }

    @Test
    public void withoutTimeOnlyTheTotalGrows() {
        int before = stored().getScore();
        CongratulationScreenActivity a = start(finished(0, -1, true));
        // Robolectric starts each test with empty preferences, so the total equals exactly the
        // score for a time of -1.
        assertEquals(GameUtils.calculateScore(-1), AppPrefs.getInt(app, "TOTAL_POINT", 0));
        assertEquals(before, stored().getScore());
        assertEquals("", a.binding.tvTime.getText().toString());
        // With is_category true and level 0, the level label is GONE.
        assertEquals(View.GONE, a.binding.tvLevel.getVisibility());
    }

    @Test
    public void nextStartsTheStoredNextLevel() {
        // The stored current level decides the next level, not old_level_num; level 12 is stored
        // as JSON.
        AppPrefs.putString(app, "CURRENT_LEVEL",
                new Gson().toJson(new LevelItem(12, LevelItem.LevelState.SELECT)));
        CongratulationScreenActivity a = start(finished(11, 30, false));
        a.binding.btnNextLevel.performClick();
        Intent next = started(a, WordSearchScreenActivity.class);
        assertEquals(12, next.getIntExtra("key_level_num", -1));
        assertEquals(2, next.getIntExtra("key_level", -1));
        assertNotNull(next.getStringExtra("key_category"));
        // The result screen finishes itself after it starts the next level.
        assertTrue(a.isFinishing());
    }

    @Test
    public void replayRepeatsTheLevelAndFromThirtyStartsAtOne() {
        CongratulationScreenActivity a = start(finished(11, 30, false));
        assertEquals(View.VISIBLE, a.binding.btnNextLevel.getVisibility());
        assertEquals(R.drawable.btn_go_home, shadowOf(a.binding.btnHome.getDrawable()).getCreatedFromResId());
        a.binding.btnReplay.performClick();
        Intent replay = started(a, WordSearchScreenActivity.class);
        assertTrue(replay.getBooleanExtra("replay", false));
        assertEquals(11, replay.getIntExtra("key_level_num", -1));
        assertEquals(category, replay.getStringExtra("key_category"));

        // Level 30 is treated as the last level. Next is hidden, Home uses the red drawable, and
        // Replay starts level 1 as a new game rather than a replay, storing level 1 as the current
        // level.
        CongratulationScreenActivity last = start(finished(30, 30, false));
        assertEquals(View.GONE, last.binding.btnNextLevel.getVisibility());
        assertEquals(R.drawable.btn_got_home_red, shadowOf(last.binding.btnHome.getDrawable()).getCreatedFromResId());
        last.binding.btnReplay.performClick();
        Intent again = started(last, WordSearchScreenActivity.class);
        assertFalse(again.getBooleanExtra("replay", true));
        assertEquals(1, again.getIntExtra("key_level_num", -1));
        assertEquals(1, new Gson().fromJson(AppPrefs.getString(app, "CURRENT_LEVEL"), LevelItem.class).getLevel());
    }

    @Test
    public void homeGoesHomeAfterTheInterstitialOnlyWhenDue() {
        CongratulationScreenActivity a = start(finished(5, 30, false));
        // A last shown time far in the future makes the interstitial not due; Long.MAX_VALUE / 2
        // leaves room to add an interval without overflow.
        RemoteConfig.lastInterShownTime = Long.MAX_VALUE / 2;
        a.binding.btnHome.performClick();
        started(a, HomeScreenActivity.class);
        // An unchanged closed time shows that no interstitial ran before Home opened.
        assertEquals(-1_000_000_000L, RemoteConfig.lastInterAdClosedTime);

        CommonAdsApi.listIDInterAll.add("ca-app-pub-3940256099942544/1033173712");
        RemoteConfig.interCompleteEnabled = true;
        RemoteConfig.lastInterShownTime = -1_000_000_000L;
        CongratulationScreenActivity b = start(finished(5, 30, false));
        // Five seconds of looper time let the interstitial load into RemoteConfig.interAd before
        // Home is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(RemoteConfig.interAd);
        b.binding.btnHome.performClick();
        started(b, HomeScreenActivity.class);
        // A changed closed time shows the ad was shown and closed before Home started.
        assertNotEquals(-1_000_000_000L, RemoteConfig.lastInterAdClosedTime);
    }
}
