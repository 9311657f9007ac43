/*
 * Tests HomeScreenActivity: the points label, and the play button, which maps the stored level to
 * a difficulty and counts plays. It also covers the exit dialog, the side drawer and sound switch,
 * the language change, sharing, and each branch of the rate dialog. @Before clears the database
 * helper, seeds 42 points and a play count of 4, and keeps the controller. Helpers use that
 * controller to pause and resume Home after changing prefs. Dialog buttons are reached through
 * ShadowDialog's latest dialog.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Language.LanguageActivity;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dialog.RateDialog;
import model.LevelItem;
import prefs.AppPrefs;
import prefs.LocalePrefs;
import prefs.SettingsPrefs;
import words.db.WordDatabase;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeScreenActivity> controller;
    private HomeScreenActivity home;

    @Before
    public void start() {
        WordDatabase.helper = null;
        AppPrefs.putInt(app, "TOTAL_POINT", 42);
        AppPrefs.putInt(app, "HOME_PLAY_COUNT", 4);
        controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        home = controller.get();
    }

    private Intent playAt(int level) {
        // CURRENT_LEVEL holds a LevelItem as Gson JSON. The test pauses and resumes Home so the
        // new level is read before Play is pressed.
        AppPrefs.putString(app, "CURRENT_LEVEL", new Gson().toJson(new LevelItem(level, LevelItem.LevelState.SELECT)));
        controller.pause().resume();
        home.binding.playButton.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void showsPointsPlaysTheStoredLevelAndAsksBeforeLeaving() {
        assertEquals("42", home.binding.highScoreText.getText().toString());
        Intent game = playAt(11);
        assertTrue(game.getComponent().getClassName().endsWith("WordSearchScreenActivity"));
        // These three cases give the mapping: level 10 is difficulty 1, 11 is 2 and 21 is 3.
        assertEquals(2, game.getIntExtra("key_level", 0));
        assertEquals(11, game.getIntExtra("key_level_num", 0));
        assertFalse(game.getBooleanExtra("category_play", true));
        assertTrue(WordDatabase.getWords(game.getStringExtra("key_category")).length > 0);
        // The first Play press raised the stored count from 4 to 5.
        assertEquals(5, AppPrefs.getInt(app, "HOME_PLAY_COUNT", 0));
        assertEquals(1, playAt(10).getIntExtra("key_level", 0));
        assertEquals(3, playAt(21).getIntExtra("key_level", 0));

        // Back opens the exit dialog. "No" closes it and keeps Home; "Yes" finishes Home.
        home.onBackPressed();
        click(R.id.btn_exit_no);
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || home.isFinishing());
        home.onBackPressed();
        click(R.id.btn_exit_yes);
        assertTrue(home.isFinishing());
    }

    // the drawer moves only while the window draws
    private void drawUntil(boolean open) {
        View decor = home.getWindow().getDecorView();
        // createBitmap rejects a zero size, so each side is at least 1 in case the decor has not
        // been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        DrawerLayout drawer = home.binding.drawerLayout;
        // Up to 200 frames of 16 ms, about 3.2 virtual seconds. Both isOpen and the side menu's
        // visibility must reach the wanted state.
        for (int i = 0; i < 200 && (drawer.isOpen() != open || drawer.isDrawerVisible(home.binding.sideMenu) != open); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        assertEquals(open, drawer.isOpen() && drawer.isDrawerVisible(home.binding.sideMenu));
    }

    @Test
    public void drawerOpensClosesAndShowsTheStoredSound() {
        // opening Home toggles nothing: no click, no rewrite of the setting
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("key_sound"));
        home.binding.settingButton.performClick();
        drawUntil(true);
        home.binding.closeSideMenuButton.performClick();
        drawUntil(false);
        // One click on the switch stores false under key_sound.
        home.binding.soundSwitch.performClick();
        assertFalse(SettingsPrefs.getBoolean(app, "key_sound"));
        // The pref is written while Home is paused, so the check shows that resume shows the
        // stored value.
        controller.pause();
        SettingsPrefs.putBoolean(app, "key_sound", true);
        controller.resume();
        assertTrue(home.binding.soundSwitch.isChecked());
    }

    @Test
    public void languageRowOpensLanguageAndTheChoiceShowsOnHome() {
        // The stored "de" makes row 3 the selected one. Row 4 is the row that stores "fr".
        LocalePrefs.setLanguage(app, "de");
        home.binding.langButton.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), open.getComponent().getClassName());
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        RecyclerView list = language.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 3);
        assertTrue(row.itemView.isSelected());
        list.getAdapter().bindViewHolder(row, 4);
        row.itemView.performClick();
        language.findViewById(R.id.btn_set_lang).performClick();
        assertEquals("fr", LocalePrefs.getLanguage(app));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), restart.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeScreenActivity.class, restart).setup().get();
        // The Home rebuilt from the restart intent shows its labels in French.
        assertEquals("Points totaux", home.binding.thirdText.getText().toString());

        // Back, and Save without a change, go back to Home once
        for (int button : new int[]{R.id.btn_back, R.id.btn_set_lang}) {
            // The same intent is reused, so each pass starts a fresh LanguageActivity. Each button
            // must start Home exactly once and finish the screen.
            language = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
            language.findViewById(button).performClick();
            assertEquals(HomeScreenActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(language).getNextStartedActivity());
            assertTrue(language.isFinishing());
        }
        assertEquals("fr", LocalePrefs.getLanguage(app));
    }

    @Test
    public void shareSendsTheStoreLinkThroughTheChooser() {
        home.binding.shareButton.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the store details link for this app's package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    private RateDialog openRate() {
        controller.pause().resume();
        // The rate button is visible only while the app is not marked rated.
        assertEquals(View.VISIBLE, home.binding.rateButton.getVisibility());
        home.binding.rateButton.performClick();
        return (RateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateRowLaterFeedbackAndReview() {
        openRate();
        click(R.id.btn_rate_later);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With checkActivities(true), starting an intent that nothing resolves throws. So feedback
        // falls back to the There_is_no toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openRate();
        click(R.id.btn_rate_feedback);
        assertEquals(home.getString(R.string.There_is_no), ShadowToast.getTextOfLatestToast());
        // the real review manager finds no store here: the request fails
        openRate();
        click(R.id.btn_rate_review);
        // Three virtual seconds let the failed review request finish. The dialog closes and the
        // app is not marked rated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || AppPrefs.isRated(app));

        // the library's own fake manager completes the flow
        RateDialog dialog = openRate();
        // The fake manager is swapped in and its listener chain is driven by hand with the open
        // dialog. That closes the dialog and marks the app rated.
        home.reviewHelper = new FakeReviewManager(home);
        home.reviewHelper.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(new RateDialogCallback(home, dialog, 2)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(AppPrefs.isRated(app));

        // Clearing prefs undoes the rated mark, so the rate button shows again. Turning checks off
        // lets the mail chooser be recorded instead of throwing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        openRate();
        click(R.id.btn_rate_feedback);
        // The chooser wraps a SENDTO intent with a mailto URI, and sending feedback also marks the
        // app rated.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(AppPrefs.isRated(app));
        controller.pause().resume();
        assertEquals(View.GONE, home.binding.rateButton.getVisibility());
    }
}
