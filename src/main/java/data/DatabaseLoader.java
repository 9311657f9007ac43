package data;

import android.content.Context;

import words.db.DatabaseHelper;

/**
 * Makes sure the word database exists before the first screen reads it.
 */
public class DatabaseLoader {

    public static void load(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.prepareDatabase();
        helper.close();
    }
}
