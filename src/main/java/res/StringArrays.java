package res;

import com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.R;

/** Ids of the app's string-array resources. */
public class StringArrays {
    /** The app's own ad unit ids. */
    public static final int adUnitIds = R.array.ads_unit_ids;
}
