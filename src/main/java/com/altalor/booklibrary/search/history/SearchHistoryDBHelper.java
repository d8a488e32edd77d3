/*
 * Keeps search history in a SQLite database copied from assets, in a table whose _id column holds
 * each entry's time and whose searched column holds the word. setHistory adds one entry and first
 * trims the oldest rows once the table has reached MAX_HISTORY_SIZE. getHistory returns a cursor
 * newest first, and extractHistory turns that cursor's current row into a SearchHistoryData.
 * clearHistory empties the table.
 */
package com.altalor.booklibrary.search.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.garrilor.CommonLib.sqliteassethelper.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDBHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "search_history.sqlite";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "history";
    private static final String COL_SEARCH_HISTORY = "searched";
    /**
     * The time stamp doubles as the row id, so sorting by _id sorts by time.
     */
    private static final String COL_HISTORY_TIME = "_id";
    private static final int MAX_HISTORY_SIZE = 200;

    public SearchHistoryDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void setHistory(SearchHistoryData historyData){
        // The database is closed when the try block ends, after the insert.
        try (final SQLiteDatabase db = getWritableDatabase()){
            ContentValues contentValues = new ContentValues();
            contentValues.put(COL_HISTORY_TIME, historyData.getTime());
            contentValues.put(COL_SEARCH_HISTORY, historyData.getWord());
            int itemCount = (int)DatabaseUtils.queryNumEntries(db, TABLE_NAME);
            // Trimming happens before the insert: with 200 rows, up to 10 of the oldest are
            // deleted and one is added, leaving 191.
            if (itemCount >= MAX_HISTORY_SIZE) {
                for (Integer delId : getLastIds(db)){
                    db.delete(TABLE_NAME, COL_HISTORY_TIME + " = " + delId, null);
                }
            }
            db.insert(TABLE_NAME, null, contentValues);
        }
    }

    /**
     * Rows come back newest first, and the cursor is left open for the caller to close.
     */
    public Cursor getHistory(){
        SQLiteDatabase db = getReadableDatabase();
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        final String[] projection = new String[] {COL_HISTORY_TIME, COL_SEARCH_HISTORY};
        builder.setTables(TABLE_NAME);
        return builder.query(db, projection, null, null, null, null,
                "_id desc");
    }

    /**
     * Called here only from setHistory once the table holds at least 200 rows, with the caller's
     * open database.
     */
    public List<Integer> getLastIds(SQLiteDatabase db) {
        List<Integer> lastIds = new ArrayList<>();

        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        final String[] projection = new String[] {COL_HISTORY_TIME};
        builder.setTables(TABLE_NAME);
        int index = 0;
        // get the oldest (up to 10) search history entries
        try (final Cursor cursor = builder.query(
                db, projection, null, null, null, null,
                "_id")) {

            cursor.moveToFirst();
            // The last row is never added, so the newest entry always survives: with 3 rows this
            // returns the first 2 ids, and with 200 rows it returns the 10 oldest.
            while (!cursor.isLast()) {
                lastIds.add(cursor.getInt(cursor.getColumnIndex(COL_HISTORY_TIME)));
                index++;
                cursor.moveToNext();
                if (cursor.isLast()) {
                    break;
                }
                if (index == 10) {
                    break;
                }
            }
        }
        return lastIds;
    }
    public void clearHistory(){
        try (SQLiteDatabase db = getWritableDatabase()){
            // Removes every row whose time stamp is positive.
            db.delete(TABLE_NAME, COL_HISTORY_TIME + " > 0", null);
        }
    }
    /**
     * Reads the cursor's current row, so the cursor must already be positioned and must include
     * both columns, as the one from getHistory does.
     */
    public static SearchHistoryData extractHistory(final Cursor cursor) {
        final long time = cursor.getLong(cursor.getColumnIndex(COL_HISTORY_TIME));
        final String word = cursor.getString(cursor.getColumnIndex(COL_SEARCH_HISTORY));

        return new SearchHistoryData(time, word);
    }
}
