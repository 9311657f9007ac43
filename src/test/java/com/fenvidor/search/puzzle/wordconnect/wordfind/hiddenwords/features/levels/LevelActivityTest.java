/*
 * Tests LevelActivity's 30-cell grid with a stored current level of 21 and 77 points. Cells below
 * 21 are unlocked, 21 is selected, and those above are locked with their lock label shown. Tapping
 * a locked cell starts nothing. An open cell starts WordSearchScreenActivity with its level
 * number, category_play false and a difficulty. Back returns to Home and finishes the screen.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.levels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame.WordSearchScreenActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.LevelItem;
import prefs.AppPrefs;
import words.db.WordDatabase;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {
    private LevelActivity screen;

    private View cell(int level) {
        RecyclerView grid = screen.binding.levelRecycler;
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        // Levels are 1-based and adapter positions 0-based, so level 1 binds position 0.
        grid.getAdapter().bindViewHolder(holder, level - 1);
        return holder.itemView;
    }

    private Intent tap(int level) {
        cell(level).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void gridUnlocksUpToTheStoredLevelAndStartsItsGames() {
        Context app = RuntimeEnvironment.getApplication();
        WordDatabase.helper = null;
        // As in the other screen tests, the helper is cleared and Home is built before prefs are
        // seeded.
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        AppPrefs.putInt(app, "TOTAL_POINT", 77);
        AppPrefs.putString(app, "CURRENT_LEVEL", new Gson().toJson(new LevelItem(21, LevelItem.LevelState.SELECT)));
        screen = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals("77", screen.binding.highScoreText.getText().toString());
        assertEquals(30, screen.binding.levelRecycler.getAdapter().getItemCount());
        for (int level = 1; level <= 30; level++) {
            // For example, level 20 gets bg_level_unlock, 21 gets bg_level_select and 22 gets
            // bg_level_lock.
            int look = level < 21 ? R.drawable.bg_level_unlock : level == 21 ? R.drawable.bg_level_select : R.drawable.bg_level_lock;
            View cell = cell(level);
            assertSame(screen.getDrawable(look).getConstantState(), cell.getBackground().getConstantState());
            assertEquals(level > 21 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.tv_level_lock).getVisibility());
        }
        // Level 22 is above the stored level, so the tap starts nothing.
        assertNull(tap(22));
        Intent game = tap(10);
        assertEquals(WordSearchScreenActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(10, game.getIntExtra("key_level_num", 0));
        assertFalse(game.getBooleanExtra("category_play", true));
        // Level 10 gives difficulty 1, 11 and 20 give 2, and 21 gives 3, the same as Home's Play
        // for 10, 11 and 21.
        assertEquals(1, game.getIntExtra("key_level", 0));
        assertEquals(2, tap(11).getIntExtra("key_level", 0));
        assertEquals(2, tap(20).getIntExtra("key_level", 0));
        assertEquals(3, tap(21).getIntExtra("key_level", 0));

        screen.binding.backButton.performClick();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
