/*
 * Handles the rate dialog's three choices for the home screen, each optionally followed by a
 * random game when playAfter is 1. Review creates a ReviewManager on the home screen and passes
 * the request result to ReviewRequestListener. Later only dismisses, and Feedback opens an email
 * chooser and marks the app rated.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ads.sapp.admob.AppOpenManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

import dialog.RateDialog;

import prefs.AppPrefs;

import com.google.android.gms.tasks.Task;

class RateDialogCallback implements RateDialog.Listener {
    final HomeScreenActivity homeScreen;
    final RateDialog dialog;
    final int playAfter;

    RateDialogCallback(HomeScreenActivity homeScreen, RateDialog dialog, int playAfter) {
        this.homeScreen = homeScreen;
        this.dialog = dialog;
        this.playAfter = playAfter;
    }

    @Override
    public void onReview() {
        // Stored on the home screen so ReviewRequestListener launches the flow with the same
        // manager.
        homeScreen.reviewHelper = ReviewManagerFactory.create(homeScreen);
        Task<ReviewInfo> task = homeScreen.reviewHelper.requestReviewFlow();
        task.addOnCompleteListener(new ReviewRequestListener(this));

    }

    @Override
    public void onLater() {
        dialog.dismiss();
        if (playAfter == 1) {
            homeScreen.playRandomGame();
        }
    }

    @Override
    public void onFeedback() {
        dialog.dismiss();
        // Two recipients are joined by a comma; the subject is EMAIL_SUBJECT plus the app name,
        // and the body holds the app name and the dialog rating.
        Uri uri = Uri.parse("mailto:" + AppPrefs.FEEDBACK_EMAIL + "," + AppPrefs.SUPPORT_EMAIL + "?subject=" + AppPrefs.EMAIL_SUBJECT + homeScreen.getString(R.string.app_name) + "&body=" + homeScreen.getString(R.string.app_name) + "\nRate : " + dialog.getRating() + "\nContent: ");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(uri);
        homeScreen.binding.rateButton.setVisibility(View.GONE);

        try {
            if (playAfter == 1) {
                homeScreen.playRandomGame();
            }
            // App-open on resume is turned off for the home screen before leaving for the mail
            // app. Rated is recorded only if startActivity does not throw, though the rate button
            // is already hidden either way.
            AppOpenManager.getInstance().disableAppResumeWithActivity(HomeScreenActivity.class);
            homeScreen.startActivity(Intent.createChooser(emailIntent, "Send Email"));
            AppPrefs.setRated(homeScreen);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(homeScreen, homeScreen.getString(R.string.There_is_no), Toast.LENGTH_SHORT).show();
        }
    }
}
