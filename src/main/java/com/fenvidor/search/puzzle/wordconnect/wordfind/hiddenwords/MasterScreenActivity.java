package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the home and category screens.
 */
public class MasterScreenActivity extends AppCompatActivity {

    /**
     * Sends the store link of this app, by its package name, through the system chooser.
     */
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, getString(R.string.home_share_via)));
    }
}
