/*
 * setListener stores the listener that the three buttons wired in onCreate call; getRating reads
 * the bar looked up in onCreate, so it needs the dialog to have been created (shown) first.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.RatingBar;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/**
 * Asks for a rating. The buttons only call the listener, which decides when to dismiss.
 */
public class RateDialog extends Dialog {

    public interface Listener {
        void onReview();

        void onLater();

        void onFeedback();
    }

    private Listener listener;
    private RatingBar ratingBar;

    public RateDialog(Activity activity) {
        super(activity);
    }

    /**
     * Also records the activity as the dialog's owner, which getOwnerActivity returns.
     */
    public void setListener(Activity activity, Listener listener) {
        setOwnerActivity(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        ratingBar = findViewById(R.id.rating_bar);
        findViewById(R.id.btn_rate_review).setOnClickListener(v -> listener.onReview());
        findViewById(R.id.btn_rate_later).setOnClickListener(v -> listener.onLater());
        findViewById(R.id.btn_rate_feedback).setOnClickListener(v -> listener.onFeedback());
    }

    /**
     * Returns the stars currently set on the bar, so the listener can read them when a button is
     * pressed.
     */
    public float getRating() {
        return ratingBar.getRating();
    }
}
