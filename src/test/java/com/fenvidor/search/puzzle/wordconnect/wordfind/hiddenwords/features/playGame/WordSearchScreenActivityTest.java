/*
 * Drives the word search play screen under Robolectric with native graphics. Each test opens the
 * screen through an intent carrying category, difficulty, level number and play mode, lets the
 * main looper run, then acts on it with synthetic touch drags, button clicks, back presses or a
 * recreate. Results are read back from the visible views, a bitmap of the drawn board, the sound
 * pool's shadow, the started intents and the level JSON kept in AppPrefs. setUp resets the shared
 * statics (database helper, interstitial ad, ad id list) before every test, and makes async tasks
 * run inline so a find finishes up to the looper.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CongratulationScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.category.SelectCategoryScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.models.Word;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.ui.WordSearchView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.RateDialog;
import model.Category;
import model.LevelItem;
import prefs.AppPrefs;
import prefs.SettingsPrefs;
import utils.RemoteConfig;
import words.db.WordDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordSearchScreenActivityTest {
    private Application app;
    /**
     * Name of the first category the database returns; every test plays in it, and extras and
     * stored times are checked against it.
     */
    private String category;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The helper is nulled before init so no helper from an earlier test is carried into this
        // one.
        WordDatabase.helper = null;
        WordDatabase.init(app);
        category = WordDatabase.getCategories().get(0).getName();
        // No interstitial is held and no ad ids are listed unless a test adds them, as the
        // back-with-ad test does and then undoes.
        RemoteConfig.interAd = null;
        CommonAdsApi.listIDInterAll.clear();
        // The found and complete tasks run at once; their results still go through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * setup() takes the screen through create, start and resume. idle(0) then runs only tasks
     * already due, without moving the clock, so the board and word list are filled before a test
     * reads them. level is the difficulty (1 to 4 in these tests), levelNum the level number, and
     * categoryPlay the mode.
     */
    private ActivityController<WordSearchScreenActivity> open(int level, int levelNum, boolean categoryPlay) {
        Intent intent = new Intent(app, WordSearchScreenActivity.class)
                .putExtra("key_category", category).putExtra("key_level", level)
                .putExtra("key_level_num", levelNum).putExtra("category_play", categoryPlay);
        ActivityController<WordSearchScreenActivity> screen =
                Robolectric.buildActivity(WordSearchScreenActivity.class, intent).setup();
        idle(0);
        return screen;
    }

    private WordSearchScreenActivity start(int level, int levelNum, boolean categoryPlay) {
        return open(level, levelNum, categoryPlay).get();
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs each task that falls
     * due in that time; this is how the screen's timer is made to tick.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the words in adapter order, so index 0 is the first entry of the list shown under
     * the board.
     */
    private static List<Word> words(Activity a) {
        GridView list = a.findViewById(R.id.grd_word_list);
        List<Word> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add((Word) list.getAdapter().getItem(i));
        }
        return words;
    }

    /** {row, col} of the word's last letter. */
    private static int[] end(Word w) {
        // n is the number of steps from the first letter to the last, and the row and column move
        // by n independently. For example, a three-letter word going UP_LEFT from (5, 5) has n = 2
        // and ends at {3, 3}.
        int n = w.getWord().length() - 1;
        Word.Direction d = w.getDirection();
        return new int[]{w.getRow() + (d.isUp() ? -n : d.isDown() ? n : 0),
                w.getCol() + (d.isLeft() ? -n : d.isRight() ? n : 0)};
    }

    /**
     * Turns cell coordinates into the centre pixel of each cell. One cell size, width divided by
     * columns, is used for x and y, so cells are taken as square. DOWN goes at the start cell,
     * then MOVE and UP at the end cell, 10 ms apart. With a 240 px wide board of 6 columns, cell
     * (2, 3) becomes x = 3.5 × 40 = 140 and y = 2.5 × 40 = 100.
     */
    private static void drag(Activity a, int r0, int c0, int r1, int c1) {
        WordSearchView board = a.findViewById(R.id.grd_wordsearch);
        float cell = (float) board.getWidth() / board.getNumColumns();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            float x = ((i == 0 ? c0 : c1) + 0.5f) * cell;
            float y = ((i == 0 ? r0 : r1) + 0.5f) * cell;
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, y, 0));
        }
        // "key_found" carries the time, so the next find must come a little later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * backwards drags from the last letter to the first, so a test can check that a reversed
     * selection is also accepted.
     */
    private static void find(Activity a, Word w, boolean backwards) {
        int[] e = end(w);
        if (backwards) {
            drag(a, e[0], e[1], w.getRow(), w.getCol());
        } else {
            drag(a, w.getRow(), w.getCol(), e[0], e[1]);
        }
    }

    /** Board pixel halfway between the word's first two letters. */
    private static int boardPixel(Activity a, Word w) {
        WordSearchView board = a.findViewById(R.id.grd_wordsearch);
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        float cell = (float) board.getWidth() / board.getNumColumns();
        Word.Direction d = w.getDirection();
        float x = (w.getCol() + 0.5f + (d.isLeft() ? -0.5f : d.isRight() ? 0.5f : 0)) * cell;
        float y = (w.getRow() + 0.5f + (d.isUp() ? -0.5f : d.isDown() ? 0.5f : 0)) * cell;
        return bitmap.getPixel((int) x, (int) y);
    }

    private static Intent started(Activity a, Class<?> target) {
        // Drains the started-activity queue until an intent for target turns up. Intents for other
        // classes ahead of it are consumed, and an AssertionError is thrown if none matches.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(target.getName())) return i;
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }

    private LevelItem storedLevel() {
        return new Gson().fromJson(AppPrefs.getString(app, "CURRENT_LEVEL"), LevelItem.class);
    }

    @Test
    public void eachDifficultyBuildsItsBoardListCounterAndTimer() {
        List<String> categoryWords = Arrays.asList(WordDatabase.getWords(category));
        // Each row is {board size, most words} for difficulty 1 to 4; difficulty 1, for example,
        // gives a 4×4 board with 1 to 3 words.
        int[][] sizeAndCap = {{4, 3}, {6, 5}, {8, 8}, {10, 10}};
        for (int level = 1; level <= 4; level++) {
            WordSearchScreenActivity a = start(level, 0, true);
            WordSearchView board = a.findViewById(R.id.grd_wordsearch);
            int size = sizeAndCap[level - 1][0];
            assertEquals(size, board.getNumColumns());
            assertEquals(size, board.getNumRows());
            List<Word> words = words(a);
            assertTrue(words.size() > 0 && words.size() <= sizeAndCap[level - 1][1]);
            for (Word w : words) {
                assertTrue(categoryWords.contains(w.getWord()));
                int[] e = end(w);
                // The last letter must lie inside the board; together with a start inside the
                // board, this puts the whole straight word on it.
                assertTrue(e[0] >= 0 && e[0] < size && e[1] >= 0 && e[1] < size);
            }
            assertEquals("0/" + words.size(), text(a, R.id.tv_word_count));
            // Three seconds of looper time must read "0:03", minutes and two-digit seconds.
            idle(3);
            assertEquals("0:03", text(a, R.id.tv_timer));
        }
    }

    @Test
    public void aWordCountsOnceForwardsOrBackwardsAndOtherLettersNotAtAll() throws Exception {
        WordSearchScreenActivity a = start(2, 0, true);
        List<Word> words = words(a);
        int n = words.size();
        Word first = words.get(0);
        // Colour sampled before any find, to compare with once the word is marked.
        int unmarked = boardPixel(a, first);

        // A two-cell drag can never match, since every word in the database has at least three
        // letters (see WordDatabaseTest), so the count must stay at 0.
        drag(a, 0, 0, 0, 1);
        assertEquals("0/" + n, text(a, R.id.tv_word_count));

        find(a, first, false);
        assertEquals("1/" + n, text(a, R.id.tv_word_count));
        assertNotEquals(unmarked, boardPixel(a, first));
        GridView list = a.findViewById(R.id.grd_word_list);
        TextView label = list.getAdapter().getView(0, null, list).findViewById(R.id.lbl_word);
        assertFalse(label.getBackground() instanceof ColorDrawable);
        // soundPool is a private static in SettingsPrefs, so it is reached by reflection.
        Field pool = SettingsPrefs.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(null));
        // The shadow counts a play only once the resource is reported loaded, so the load is
        // signalled after the find.
        sounds.notifyResourceLoaded(R.raw.sound_found, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.sound_found));

        // Finding the same word again, even the other way round, must not raise the count.
        find(a, first, true);
        assertEquals("1/" + n, text(a, R.id.tv_word_count));
        find(a, words.get(1), true);
        assertEquals("2/" + n, text(a, R.id.tv_word_count));
    }

    @Test
    public void aRotationKeepsTheFoundWordsCountAndTime() {
        ActivityController<WordSearchScreenActivity> screen = open(2, 0, true);
        List<Word> words = words(screen.get());
        // One word is found, and after 3 s the screen is recreated; one more second must show 0:04
        // and the count 1, so both survive the recreate.
        find(screen.get(), words.get(0), false);
        idle(3);
        screen.recreate();
        idle(1);
        assertEquals("1/" + words.size(), text(screen.get(), R.id.tv_word_count));
        assertEquals("0:04", text(screen.get(), R.id.tv_timer));
    }

    @Test
    public void pauseStopsTheTimerAndResumeGoesOn() {
        WordSearchScreenActivity a = start(1, 0, true);
        idle(3);
        a.findViewById(R.id.btn_pause_game).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        // With the pause dialog open, five more seconds must leave the timer at 0:03.
        idle(5);
        assertEquals("0:03", text(a, R.id.tv_timer));
        pause.findViewById(R.id.btn_resume).performClick();
        assertFalse(pause.isShowing());
        // After resume, two more seconds carry on from 3 to 0:05.
        idle(2);
        assertEquals("0:05", text(a, R.id.tv_timer));
    }

    @Test
    public void pauseReplaysOrOpensCategoryOrHome() {
        int[] buttons = {R.id.btn_replay, R.id.btn_category, R.id.btn_home};
        Class<?>[] targets = {WordSearchScreenActivity.class, SelectCategoryScreenActivity.class,
                HomeScreenActivity.class};
        for (int i = 0; i < 3; i++) {
            // Level mode with difficulty 3 and level 7, so the extras of the replay intent can be
            // checked against them.
            WordSearchScreenActivity a = start(3, 7, false);
            a.findViewById(R.id.btn_pause_game).performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            Intent next = started(a, targets[i]);
            if (i == 0) {
                assertEquals(category, next.getStringExtra("key_category"));
                assertEquals(3, next.getIntExtra("key_level", 0));
                assertEquals(7, next.getIntExtra("key_level_num", 0));
                assertFalse(next.getBooleanExtra("category_play", true));
            }
            // Replay and home finish the screen, while category (i == 1) leaves it open.
            assertEquals(i != 1, a.isFinishing());
        }
    }

    @Test
    public void backStoresTheLevelUnlockedInLevelModeAndGoesHome() {
        // In level mode, back stores level 5 as UNLOCK under "CURRENT_LEVEL".
        WordSearchScreenActivity a = start(1, 5, false);
        a.findViewById(R.id.btn_back_play).performClick();
        started(a, HomeScreenActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(5, storedLevel().getLevel());
        assertEquals(LevelItem.LevelState.UNLOCK, storedLevel().getState());

        // The stored level is cleared to an empty string, so the category-play half can show that
        // back leaves it untouched.
        AppPrefs.putString(app, "CURRENT_LEVEL", "");
        WordSearchScreenActivity categoryGame = start(1, 0, true);
        categoryGame.onBackPressed();
        started(categoryGame, HomeScreenActivity.class);
        assertEquals("", AppPrefs.getString(app, "CURRENT_LEVEL"));
    }

    @Test
    public void backShowsALoadedDueInterstitialBeforeGoingHome() {
        // These statics are saved to be put back in finally, so later tests do not see the changed
        // settings.
        Integer fromStart = RemoteConfig.interstitialFromStart;
        Integer interval = RemoteConfig.intervalBetweenInterstitial;
        try {
            // No delay from start, no interval, and a last show time of 0 make an interstitial due
            // at once.
            RemoteConfig.interstitialFromStart = 0;
            RemoteConfig.intervalBetweenInterstitial = 0;
            RemoteConfig.lastInterShownTime = 0;
            // One interstitial id in the list is what lets the screen load an ad, which the next
            // assertion checks.
            CommonAdsApi.listIDInterAll.add("ca-app-pub-test/back");
            WordSearchScreenActivity a = start(1, 0, true);
            assertTrue(RemoteConfig.interAd != null);
            a.findViewById(R.id.btn_back_play).performClick();
            // Five seconds let the posted ad steps run before the show time and the home intent
            // are checked.
            idle(5);
            assertTrue(RemoteConfig.lastInterShownTime > 0);
            started(a, HomeScreenActivity.class);
        } finally {
            RemoteConfig.interstitialFromStart = fromStart;
            RemoteConfig.intervalBetweenInterstitial = interval;
            RemoteConfig.interAd = null;
            CommonAdsApi.listIDInterAll.clear();
        }
    }

    @Test
    public void lastWordOpensCongratulationWithTheTimeAndStoresTheNextLevel() {
        // Level 3 in level mode, with 4 s on the clock. Every drag only idles 10 ms, so finding
        // all words keeps the time at 4.
        WordSearchScreenActivity a = start(1, 3, false);
        idle(4);
        for (Word w : words(a)) {
            find(a, w, false);
        }
        assertTrue(a.isFinishing());
        Intent congrats = started(a, CongratulationScreenActivity.class);
        // Once every word is found, a further find must start no second activity.
        find(a, words(a).get(0), false); // again, before the screen is gone: no second result
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(4, congrats.getIntExtra("key_time", -1));
        assertEquals(3, congrats.getIntExtra("old_level_num", 0));
        assertEquals(category, congrats.getStringExtra("key_category"));
        // The next level, 4, is stored as SELECT, and the category's time becomes the 4 s the game
        // took.
        assertEquals(4, storedLevel().getLevel());
        assertEquals(LevelItem.LevelState.SELECT, storedLevel().getState());
        for (Category c : WordDatabase.getCategories()) {
            if (c.getName().equals(category)) assertEquals(4, c.getTime());
        }

        // Level 30 is the last one: nothing further is stored.
        WordSearchScreenActivity last = start(1, 30, false);
        for (Word w : words(last)) {
            find(last, w, false);
        }
        started(last, CongratulationScreenActivity.class);
        // Still the level stored earlier.
        assertEquals(4, storedLevel().getLevel());
    }

    @Test
    public void rateDialogShowsOnTheFourthPlayWhileNotRated() {
        // With a stored play count of 5 no dialog shows; with 4 the rate dialog shows; once rated,
        // nothing new is shown.
        AppPrefs.putInt(app, "HOME_PLAY_COUNT", 5);
        start(1, 0, true);
        assertNull(ShadowDialog.getLatestDialog());

        AppPrefs.putInt(app, "HOME_PLAY_COUNT", 4);
        start(1, 0, true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AppPrefs.setRated(app);
        // The count of shown dialogs is taken before the third start, to prove that start adds
        // none.
        int shown = ShadowDialog.getShownDialogs().size();
        start(1, 0, true);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
