package words.db;

import static org.junit.Assert.*;

import android.content.Context;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import model.Category;

@RunWith(RobolectricTestRunner.class)
public class WordDatabaseTest {

    @Before
    public void firstStartOfHomeBuildsTheDatabase() {
        WordDatabase.helper = null;
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(app.getDatabasePath("words.db").exists());
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        assertTrue(app.getDatabasePath("words.db").exists());
    }

    private static Category find(String name) {
        for (Category c : WordDatabase.getCategories()) if (c.getName().equals(name)) return c;
        throw new AssertionError(name);
    }

    @Test
    public void everyCategoryHasWordsForEachBoard() {
        assertTrue(WordDatabase.getCategories().size() >= 6);
        for (Category c : WordDatabase.getCategories()) {
            String[] words = WordDatabase.getWords(c.getName());
            int small = 0;
            for (String w : words) {
                assertTrue(w, w.equals(w.toUpperCase()) && w.length() >= 3 && w.length() <= 10);
                if (w.length() <= 4) small++;
            }
            assertTrue(c.getName(), words.length >= 10 && small >= 4);
        }
        // the data holds "ox", too short for the board
        assertTrue(Arrays.asList(WordDatabase.getWords("Animals")).contains("CAT"));
        assertFalse(Arrays.asList(WordDatabase.getWords("Animals")).contains("OX"));
    }

    @Test
    public void scoreTimeAndResetShowInCategoriesEvenWithAnApostrophe() {
        assertTrue(WordDatabase.setScore("Kid's Toys", 120));
        assertTrue(WordDatabase.setTime("Kid's Toys", 95));
        assertEquals(120, find("Kid's Toys").getScore());
        assertEquals(95, find("Kid's Toys").getTime());
        assertEquals(0, find("Animals").getScore());
        assertTrue(WordDatabase.resetProgress());
        for (Category c : WordDatabase.getCategories()) assertEquals(0, c.getScore() + c.getTime());
    }
}
