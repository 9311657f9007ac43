package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.home;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;

import z9.a_2;
import z9.e_2;

/**
 * On failure the dialog closes without marking the user rated, so onResume shows the rate button
 * again.
 */
class ReviewRequestListener implements a_2<ReviewInfo> {
    final RateDialogCallback callback;

    ReviewRequestListener(RateDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(@NonNull e_2<ReviewInfo> task) {
        if (task.h()) {
            callback.homeScreen.reviewInfo = task.f();
            e_2<Void> flowTask = callback.homeScreen.reviewHelper.b(callback.homeScreen, callback.homeScreen.reviewInfo);
            flowTask.d(new ReviewFlowSuccessListener(this));
        } else {
            callback.homeScreen.binding.rateButton.setVisibility(View.GONE);
            callback.dialog.dismiss();
        }
    }
}
