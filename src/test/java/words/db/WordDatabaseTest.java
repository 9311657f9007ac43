/*
 * Checks that the first start of the home screen creates words.db and fills it with categories.
 * Every word must be uppercase and 3 to 10 letters long, with enough short words in each category.
 * Per-category score and time writes affect only their own row, and resetProgress sets them back
 * to zero.
 */
package words.db;

import static org.junit.Assert.*;

import android.content.Context;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import model.Category;

@RunWith(RobolectricTestRunner.class)
public class WordDatabaseTest {

    @Test
    public void firstStartBuildsCategoriesWithWordsScoresAndTimes() {
        // With the helper nulled and no database file, the home screen's setup has to create the
        // file.
        WordDatabase.helper = null;
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(app.getDatabasePath("words.db").exists());
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        assertTrue(app.getDatabasePath("words.db").exists());

        assertTrue(WordDatabase.getCategories().size() >= 6);
        for (Category c : WordDatabase.getCategories()) {
            String[] words = WordDatabase.getWords(c.getName());
            int small = 0;
            for (String w : words) {
                // Each word is uppercase and 3 to 10 letters long; the word itself is the failure
                // message.
                assertTrue(w, w.equals(w.toUpperCase()) && w.length() >= 3 && w.length() <= 10);
                if (w.length() <= 4) small++;
            }
            // Each category needs at least 10 words, and at least 8 of them four letters or
            // shorter.
            assertTrue(c.getName(), words.length >= 10 && small >= 8);
        }
        // the data holds "ox", too short for the board
        assertTrue(Arrays.asList(WordDatabase.getWords("Animals")).contains("CAT"));
        assertFalse(Arrays.asList(WordDatabase.getWords("Animals")).contains("OX"));

        // A category name with an apostrophe must save its score and time, and no other category
        // may change.
        assertTrue(WordDatabase.setScore("Kid's Toys", 120));
        assertTrue(WordDatabase.setTime("Kid's Toys", 95));
        for (Category c : WordDatabase.getCategories()) {
            boolean toys = c.getName().equals("Kid's Toys");
            assertEquals(toys ? 120 : 0, c.getScore());
            assertEquals(toys ? 95 : 0, c.getTime());
        }
        // After the reset, every category's score plus time is zero.
        assertTrue(WordDatabase.resetProgress());
        for (Category c : WordDatabase.getCategories()) assertEquals(0, c.getScore() + c.getTime());
    }
}
