/*
 * Keeps one process-wide pair of SQLite connections, opened by init, and offers static helpers
 * that read categories and their word lists and write each category's score and time. init must
 * run before any other method, because every query goes through writableDb, which stays null until
 * then; an earlier call fails inside its try block. Failures are printed and turned into a false
 * return or an empty collection instead of being thrown.
 */
package words.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import model.Category;

import java.util.ArrayList;
import java.util.List;

public class WordDatabase {

    public static DatabaseHelper helper;
    public static SQLiteDatabase readableDb, writableDb;

    public static DatabaseHelper getHelper() {
        return helper;
    }

    public static final void init(Context context) throws
            Exception {
        // Init DB
        synchronized (WordDatabase.class) {
            synchronized (WordDatabase.class) {
                // Only the first call builds the helper and opens the databases; later calls do
                // nothing, so the context passed first is the one kept.
                if (helper == null) {
                    helper = new DatabaseHelper(context);
                    helper.prepareDatabase();
                    readableDb = helper.getReadableDatabase();
                    writableDb = helper.getWritableDatabase();
                }
            }
        }
    }

    public static boolean resetProgress() {
        boolean result = false;
        try {

            ContentValues vals = new ContentValues();
            vals.put("time", 0);
            vals.put("score", 0);
            // A null where clause updates every row, so score and time are zeroed for all
            // categories at once.
            writableDb.update("category", vals, null, null);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static boolean setScore(String category, int score) {
        boolean result = false;
        try {
            // Doubling each single quote keeps the name inside the quoted SQL literal, so Kid's
            // Words becomes 'Kid''s Words'; true is returned even when no row matches, since
            // update's row count is ignored.
            category = category.replace("'", "''");
            ContentValues vals = new ContentValues();
            vals.put("score", score);
            writableDb.update("category", vals, "category = '" + category + "'", null);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static boolean setTime(String category, int seconds) {
        boolean result = false;
        try {
            category = category.replace("'", "''");
            ContentValues vals = new ContentValues();
            vals.put("time", seconds);
            writableDb.update("category", vals, "category = '" + category + "'", null);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        try {
            // Columns are read by position (0 id, 1 name, 2 score, 3 description, 4 icon, 5 time),
            // so the table's column order must match; a non-numeric id, score or time makes
            // parseInt throw, and the categories read before it are returned.
            Cursor cursor = writableDb.rawQuery("SELECT *from category", null);
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.setId(Integer.parseInt(cursor.getString(0)));
                category.setName(cursor.getString(1));
                category.setScore(Integer.parseInt(cursor.getString(2)));
                category.setDescription(cursor.getString(3));
                category.setIcon(cursor.getString(4));
                category.setTime(Integer.parseInt(cursor.getString(5)));
                category.setDifficulty("easy");
                categories.add(category);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    public static String[] getWords(String category) {
        List<String> words = new ArrayList<>();
        try {
            Cursor cursor = writableDb.rawQuery("Select distinct word from word_list where category='" + category.replace("'", "''") + "'", null);
            while (cursor.moveToNext()) {
                String word = cursor.getString(0).toUpperCase();
                // The length check runs after upper-casing, so "cat" is kept as "CAT" and "ox" is
                // dropped; DISTINCT works on the stored text, so "cat" and "Cat" both come back as
                // "CAT".
                if (!TextUtils.isEmpty(word) && word.length() >= 3)
                    words.add(word);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return words.toArray(new String[words.size()]);
    }


}
