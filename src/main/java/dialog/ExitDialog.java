/*
 * Builds its view in onCreate from a layout and wires two buttons; both close the dialog, and only
 * the Yes button then calls the Callback given to the constructor.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/**
 * Asks before leaving the app: Yes runs the callback, No only closes the dialog.
 */
public class ExitDialog extends Dialog {

    public interface Callback {
        void onExit();
    }

    private final Callback callback;

    public ExitDialog(Activity activity, Callback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btn_exit_yes).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closed.
            dismiss();
            callback.onExit();
        });
        findViewById(R.id.btn_exit_no).setOnClickListener(v -> dismiss());
    }
}
