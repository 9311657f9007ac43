package dialog;

import android.content.Context;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/** Shown when the app comes back to the foreground, until the app-open ad is dismissed. */
public class ResumeLoadingDialog extends LoadingAdsDialog {

    public ResumeLoadingDialog(Context context) {
        super(context, R.string.ads_welcome_back);
    }
}
