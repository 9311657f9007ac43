/*
 * Continues a review request. On success it stores the ReviewInfo on the home screen and launches
 * the flow, passing itself to ReviewFlowSuccessListener; on failure it hides the rate button,
 * dismisses the dialog and may start a game.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    final RateDialogCallback callback;

    ReviewRequestListener(RateDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            callback.homeScreen.reviewInfo = task.getResult();
            Task<Void> flowTask = callback.homeScreen.reviewHelper.launchReviewFlow(callback.homeScreen, callback.homeScreen.reviewInfo);
            flowTask.addOnSuccessListener(new ReviewFlowSuccessListener(this));
        } else {
            // Failure does not mark the app rated, so the next onResume shows the rate button
            // again.
            callback.homeScreen.binding.rateButton.setVisibility(View.GONE);
            callback.dialog.dismiss();
            if (callback.playAfter == 1) {
                callback.homeScreen.playRandomGame();
            }
        }
    }
}
