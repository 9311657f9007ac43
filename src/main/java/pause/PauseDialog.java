/*
 * The constructor only keeps the values that Replay forwards as extras; onCreate builds the view
 * and wires the four buttons, each of which dismisses the dialog before taking its own path.
 */
package pause;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;
import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.features.playGame.WordSearchScreenActivity;

/**
 * Shown while the game is paused. Resume writes "key_time_start", on which the game screen
 * restarts its timer; Replay starts the same game again; Category and Home go to the listener.
 */
public class PauseDialog extends Dialog {

    public interface Listener {
        void onChooseCategory();

        void onGoHome();
    }

    /**
     * The activity supplies the preferences Resume writes to, and is the one Replay starts from
     * and finishes.
     */
    private final Activity activity;
    private final String category;
    private final String color;
    private final boolean categoryPlay;
    private final int oldLevel;
    private final int levelNum;
    private Listener listener;

    public PauseDialog(Activity activity, String category, String color, boolean categoryPlay,
                       int oldLevel, int levelNum) {
        super(activity);
        this.activity = activity;
        this.category = category;
        this.color = color;
        this.categoryPlay = categoryPlay;
        this.oldLevel = oldLevel;
        this.levelNum = levelNum;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pause);
        // Only Resume restarts the timer, so the dialog is not closed any other way.
        setCancelable(false);
        findViewById(R.id.btn_resume).setOnClickListener(v -> {
            // Time in milliseconds, written with apply: the value is visible in memory at once
            // while the disk write happens in the background.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putLong("key_time_start", System.currentTimeMillis()).apply();
            dismiss();
        });
        findViewById(R.id.btn_replay).setOnClickListener(v -> {
            Intent intent = new Intent(activity, WordSearchScreenActivity.class);
            intent.putExtra("key_category", category);
            intent.putExtra("key_color", color);
            // oldLevel goes under key_level and levelNum under key_level_num, so the new screen
            // receives the same level values.
            intent.putExtra("key_level", oldLevel);
            intent.putExtra("key_level_num", levelNum);
            intent.putExtra("category_play", categoryPlay);
            dismiss();
            // Finishing after starting the new screen replaces the current game rather than
            // stacking a second one on top.
            activity.startActivity(intent);
            activity.finish();
        });
        findViewById(R.id.btn_category).setOnClickListener(v -> {
            dismiss();
            listener.onChooseCategory();
        });
        findViewById(R.id.btn_home).setOnClickListener(v -> {
            dismiss();
            listener.onGoHome();
        });
    }
}
