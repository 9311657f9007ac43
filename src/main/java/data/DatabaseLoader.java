package data;

import android.content.Context;

import words.db.WordDatabase;

/**
 * Makes sure the word database exists before the first screen reads it. It opens it through
 * WordDatabase, so a later WordDatabase.init finds it open.
 */
public class DatabaseLoader {

    public static void load(Context context) throws Exception {
        WordDatabase.init(context);
    }
}
