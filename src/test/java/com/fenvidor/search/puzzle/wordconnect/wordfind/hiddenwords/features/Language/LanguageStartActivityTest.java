/*
 * Tests the first-run language picker. It lists eight languages with the device locale's language
 * first and selected, a tap moves the selection, and Done stores the chosen code in LocalePrefs
 * and opens IntroActivity in that language. The default locale is JVM-wide, so it is saved when
 * the test object is built and restored after each test.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Language;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.intro.IntroActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import prefs.LocalePrefs;

@RunWith(RobolectricTestRunner.class)
public class LanguageStartActivityTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Starts the screen; checks it lists eight languages, this one first and alone selected. */
    private static LanguageStartActivity start(String first) {
        LanguageStartActivity activity = Robolectric.buildActivity(LanguageStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the adapter count and the activity's languages list are checked, and only index 0
        // may be selected.
        assertEquals(8, activity.binding.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(i == 0, activity.languages.get(i).isSelected());
        }
        // The view holder exists only because the looper idled and the list was laid out; before
        // that, this lookup would return null.
        View row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isSelected());
        assertEquals(first, ((TextView) row.findViewById(R.id.tv_language_name)).getText().toString());
        return activity;
    }

    @Test
    public void deviceLanguageFirstThenTheTappedOneIsStoredUsedNextAndFirst() {
        Locale.setDefault(Locale.GERMANY);
        LanguageStartActivity activity = start("German");
        // Row 3 is the one stored as "fr", as the assertion below shows.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(activity.languages.get(3).isSelected() && !activity.languages.get(0).isSelected());
        activity.binding.doneIcon.performClick();
        assertEquals("fr", LocalePrefs.getLanguage(activity));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(".features.intro.IntroActivity", next.getComponent().getShortClassName());
        TextView title = Robolectric.buildActivity(IntroActivity.class, next).setup().get().findViewById(R.id.tv_title);
        // The title of the next screen is in French, so the stored language applies to the screens
        // that follow.
        assertEquals("Trouvez les mots cachés", title.getText().toString());
        // A second start now puts French first, with the stored choice in place of the device
        // language.
        start("French");
    }
}
