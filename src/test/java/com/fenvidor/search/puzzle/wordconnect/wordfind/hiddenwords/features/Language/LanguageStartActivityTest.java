package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.Language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    /** Starts the screen and checks that it lists eight languages, the first one selected. */
    private static LanguageStartActivity start(String firstName) {
        LanguageStartActivity activity = Robolectric.buildActivity(LanguageStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, activity.binding.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(i == 0, activity.languages.get(i).isSelected());
        }
        View first = activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.isSelected());
        assertEquals(firstName, ((TextView) first.findViewById(R.id.tv_language_name)).getText().toString());
        return activity;
    }

    @Test
    public void theStoredElseTheDeviceLanguageComesFirstAndSelected() {
        Locale.setDefault(Locale.GERMANY);
        LanguageStartActivity activity = start("German");
        LocalePrefs.setLanguage(activity, "pt");
        start("Portuguese");
    }

    @Test
    public void tappingAnotherAndDoneStoresItAndTheNextScreenShowsInIt() {
        Locale.setDefault(Locale.ENGLISH);
        LanguageStartActivity activity = start("English");
        activity.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(activity.languages.get(2).isSelected() && !activity.languages.get(0).isSelected());
        activity.binding.doneIcon.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fr", LocalePrefs.getLanguage(activity));
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        assertEquals("Trouvez les mots cachés", ((TextView) intro.findViewById(R.id.tv_title)).getText().toString());
    }
}
