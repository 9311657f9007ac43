/*
 * Tests SelectCategoryScreenActivity: it shows the seeded points and per-category score and time,
 * and its four difficulty buttons restyle the buttons, the list and its rows. Tapping a category
 * then starts the game with category, difficulty and category-play extras. start() clears the
 * database helper, builds Home, seeds WordDatabase and AppPrefs, and only then builds the screen.
 * clearAds runs both before and after each test, because the inter list and RemoteConfig timing
 * fields are static and other screens' tests leave them set.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.category;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.CallApiAds.CommonAdsApi;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import prefs.AppPrefs;
import utils.RemoteConfig;
import words.db.WordDatabase;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryScreenActivityTest {
    private SelectCategoryScreenActivity screen;

    private void start() {
        // The order is kept on purpose: the static helper is cleared and Home is built before the
        // score and time below are written.
        WordDatabase.helper = null;
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        WordDatabase.setScore("Fruits", 250);
        // The time is stored in seconds: 75 shows as "1:15" in the Fruits row.
        WordDatabase.setTime("Fruits", 75);
        AppPrefs.putInt(RuntimeEnvironment.getApplication(), "TOTAL_POINT", 900);
        screen = Robolectric.buildActivity(SelectCategoryScreenActivity.class).setup().get();
    }

    // other screens' runs leave these set
    @Before
    @After
    public void clearAds() {
        CommonAdsApi.listIDInterAll.clear();
        RemoteConfig.interAd = null;
        RemoteConfig.lastInterShownTime = 0;
        RemoteConfig.splashStartTime = 0;
    }

    /**
     * This binds a fresh holder through the adapter directly, so a row can be checked without a
     * layout pass or scrolling.
     */
    private View row(int position) {
        RecyclerView list = screen.binding.categoryList;
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void assertLooks(int res, View view) {
        // Drawables loaded from the same resource share a ConstantState. So identity here means
        // the background came from that resource.
        assertSame(screen.getDrawable(res).getConstantState(), view.getBackground().getConstantState());
    }

    private Intent tapAnimals() {
        // Row 0 is Animals, as the category extra checked below shows.
        row(0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void listDifficultiesAndTapStartTheGame() {
        start();
        assertEquals("900", screen.binding.totalPointsText.getText().toString());
        assertEquals(7, screen.binding.categoryList.getAdapter().getItemCount());
        View fruits = row(1);
        assertEquals("Fruits Score: 250 Time: 1:15", text(fruits, R.id.tv_category_name) + " "
                + text(fruits, R.id.tv_category_score) + " " + text(fruits, R.id.tv_category_time));
        View[] buttons = {screen.binding.easyButton, screen.binding.mediumButton, screen.binding.hardButton, screen.binding.proButton};
        int[] looks = {R.drawable.bg_easy, R.drawable.bg_medium, R.drawable.bg_hard, R.drawable.bg_pro};
        int[] lists = {R.drawable.bg_items_easy, R.drawable.bg_items_medium, R.drawable.bg_items_hard, R.drawable.bg_items_pro};
        // Levels are clicked out of order, so each click moves the selection off a button chosen
        // earlier. Level n maps to buttons[n - 1] and to key_level n.
        for (int level : new int[]{3, 2, 4, 1}) {
            buttons[level - 1].performClick();
            for (int i = 0; i < 4; i++) {
                if (i == level - 1) assertLooks(looks[i], buttons[i]);
                else assertEquals(0, ((ColorDrawable) buttons[i].getBackground()).getAlpha());
            }
            assertLooks(lists[level - 1], screen.binding.categoryList);
            // The rows take the same background as the selected difficulty button.
            assertLooks(looks[level - 1], row(0));
            Intent game = tapAnimals();
            assertTrue(game.getComponent().getClassName().endsWith("WordSearchScreenActivity"));
            assertEquals("Animals", game.getStringExtra("key_category"));
            assertEquals(level, game.getIntExtra("key_level", 0));
            assertTrue(game.getBooleanExtra("category_play", false));
        }
        screen.binding.backButton.performClick();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dueInterstitialShowsBeforeTheGame() {
        // the start delay and the interval count from 0 here, so a loaded ad is due
        CommonAdsApi.listIDInterAll.add("category-inter-unit");
        start();
        // Three virtual seconds give the interstitial time to load before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Null here means the tap showed the ad instead of starting the game straight away. The
        // game starts only after the next three seconds, and that also sets lastInterShownTime.
        assertNull(tapAnimals());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(RemoteConfig.lastInterShownTime > 0);
        assertEquals("Animals", shadowOf(screen).getNextStartedActivity().getStringExtra("key_category"));
    }
}
