package com.altalor.booklibrary.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.garrilor.CommonLib.sqliteassethelper.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row keeps the packed verse id in "hid" and the visit time in millis in "_id". The names are
 * swapped relative to their contents.
 */
public class HistoryDBHelper extends SQLiteAssetHelper {

    //Database ID
    private static final String COL_HISTORY_ID = "hid";

    //Database id, default db
    private static final String DATABASE_NAME = "history.sqlite";

    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "history_table";

    private static final String COL_HISTORY_TIME = "_id";

    private static final int MAX_HISTORY_SIZE = 200;

    public HistoryDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Set new history entry to database, dropping the oldest entries when full.
     */
    public synchronized void setHistory(HistoryData data) {
        // Synchronized so that the count, trim and insert steps of two calls on this helper do not
        // interleave and overshoot the cap.
        try ( final SQLiteDatabase db = getWritableDatabase() ) {
            //Create ContentValues to pass history details
            final ContentValues cVal = new ContentValues();

            int verseId = calculateId(data.getChapterId(), data.getLessonId(), data.getVerseId());

            cVal.put(COL_HISTORY_ID, verseId);
            cVal.put(COL_HISTORY_TIME, System.currentTimeMillis());

            // At 200 or more rows the oldest entries are dropped before inserting. For example,
            // with 200 rows up to 10 ids are removed, leaving about 191.
            final int numOfEntries = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
            if (numOfEntries >= MAX_HISTORY_SIZE) {
                final List<Integer> ids = getLastIds(db);
                for (int id : ids) {
                    // Deletes by verse id, so every visit to that verse goes, not just the oldest
                    // one. The table can shrink by more than ten rows.
                    final String where = COL_HISTORY_ID + " = " + id;
                    //Deleting oldest entries from history table.
                    db.delete(TABLE_NAME, where, null);
                }
            }
            db.insert(TABLE_NAME, null, cVal);
        }
    }

    public Cursor getHistory() {
        final SQLiteDatabase db = this.getReadableDatabase();

        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        //Select ID and time from SQL table
        final String[] sqlSelect = {COL_HISTORY_ID, COL_HISTORY_TIME};

        qb.setTables(TABLE_NAME);
        // "_id" holds the timestamp, so this lists the newest visits first.
        return qb.query(db, sqlSelect, null, null, null, null, "_id desc");
    }

    /**
     * Returns the verse ids of the oldest rows (sorted by time), at most 10 and never the newest
     * row. With n rows it collects min(10, n - 1). It is only called when there are at least 200
     * rows, so the cursor is never empty here.
     */
    private List<Integer> getLastIds(SQLiteDatabase db) {
        final List<Integer> ids = new ArrayList<>();
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        //Select only ID from SQL table
        final String[] sqlSelect = {COL_HISTORY_ID};

        qb.setTables(TABLE_NAME);
        int i = 0;
        try ( final Cursor cursor = qb.query(db, sqlSelect, null, null, null, null, "_id") ) {
            cursor.moveToFirst();
            while (cursor != null && !cursor.isLast()) {
                final int verseId = cursor.getInt(cursor.getColumnIndex(COL_HISTORY_ID));
                ids.add(verseId);
                if(++i == 10) {
                    break;
                }
                cursor.moveToNext();
                if (cursor.isLast()) {
                    break;
                }
            }
        }
        return ids;
    }

    /**
     * Deletes all history entries from database
     */
    public void clearHistory() {
        try ( final SQLiteDatabase db = getWritableDatabase() ) {
            // Every stored timestamp is positive, so this clears all rows.
            final String where = COL_HISTORY_TIME + " > 0";
            db.delete(TABLE_NAME, where, null);
        }
    }

    /**
     * Extracts history data from cursor.
     *
     * @param cursor cursor that has history fields.
     * @return extracted history entry.
     */
    public static HistoryData extractVerse(Cursor cursor) {
        final long savedId = cursor.getLong(cursor.getColumnIndex(COL_HISTORY_ID));
        final long timeVal = cursor.getLong(cursor.getColumnIndex(COL_HISTORY_TIME));
        // Same packing as calculateId: 10000000 or more means the wide layout with the chapter
        // shifted up by one.
        int chapterId = (int) (savedId / 10000000);
        if (chapterId >= 1) {
            int lessonId = (int) ((savedId % 10000000) / 1000);
            int verseId = (int) ((savedId % 10000000) % 1000);
            return new HistoryData(chapterId -1, lessonId, verseId, timeVal);
        } else {
            chapterId = (int) (savedId / 100000);
            int lessonId = (int) ((savedId % 100000) / 1000);
            int verseId = (int) ((savedId % 100000) % 1000);
            return new HistoryData(chapterId, lessonId, verseId, timeVal);
        }
    }


    /**
     * Unique ID for each database entry.
     *
     * @param chapterId chapter of the verse.
     * @param lessonId  lesson of the verse.
     * @param verseId   verse number.
     * @return combined id of chapter, lesson and verse.
     */
    private int calculateId(int chapterId, int lessonId, int verseId) {
        int divisor;
        if (lessonId < 100) {
            divisor = 100000;
        } else {
            divisor = 10000000;
            ++chapterId;
        }
        return (chapterId * divisor) + (lessonId * 1000) + verseId;
    }
}
