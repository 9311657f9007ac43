package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/** Shown while a full-screen ad is about to open. */
public class LoadingAdsDialog extends Dialog {

    public LoadingAdsDialog(Context context) {
        this(context, R.string.ads_loading);
    }

    /** The same dialog with another text. */
    protected LoadingAdsDialog(Context context, int textRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
        setCancelable(false);
    }
}
