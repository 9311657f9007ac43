/*
 * Runs once the review flow succeeds: it records the app as rated, hides the home rate button,
 * dismisses the dialog and starts a random game when playAfter is 1, reaching all of these through
 * the request listener's callback.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home;

import android.view.View;

import prefs.AppPrefs;

import com.google.android.gms.tasks.OnSuccessListener;

class ReviewFlowSuccessListener implements OnSuccessListener<Void> {
    final ReviewRequestListener requestListener;

    ReviewFlowSuccessListener(ReviewRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onSuccess(Void unused) {
        AppPrefs.setRated(requestListener.callback.homeScreen);
        requestListener.callback.homeScreen.binding.rateButton.setVisibility(View.GONE);
        requestListener.callback.dialog.dismiss();
        if (requestListener.callback.playAfter == 1) {
            requestListener.callback.homeScreen.playRandomGame();
        }
    }
}
