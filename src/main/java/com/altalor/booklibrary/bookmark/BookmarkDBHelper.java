package com.altalor.booklibrary.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.garrilor.CommonLib.sqliteassethelper.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores each bookmark under one integer _id that packs chapter, lesson and verse (see
 * calculateId), so a verse can be bookmarked at most once by id.
 */
public class BookmarkDBHelper extends SQLiteAssetHelper {

    //Database ID
    public static final String COL_BOOKMARK_ID = "_id";

    //Database id, default db
    private static final String DATABASE_NAME = "favourites.sqlite";

    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "fav_table";

    public static final String COL_BOOKMARK_NAME = "name";

    public static final String COL_BOOKMARK_TIME = "time";

    protected String tableName;

    public BookmarkDBHelper(Context context) {
        this(context, DATABASE_NAME, DATABASE_VERSION, TABLE_NAME);
    }

    /*
    *   will allow us to play around with different databases and table names.
    *   */
    public BookmarkDBHelper(Context context, String databaseName, int databaseVersion, String tableName) {
        super(context, databaseName, null, databaseVersion);
        this.tableName = tableName;
    }

    /**
     * Always inserts. To refresh an existing bookmark, call setOrUpdateBookmark with isEditing
     * true.
     */
    public void setBookmark(BookmarkData data) {
        setOrUpdateBookmark(data, false);
    }

    /**
     * Set new/edited bookmark to database.
     *
     * @param data      Bookmark data instance.
     * @param isEditing flag helps to set or update the database value.
     */
    public void setOrUpdateBookmark(BookmarkData data, boolean isEditing) {
        try ( final SQLiteDatabase db = getWritableDatabase() ) {
            //Create ContentValues to pass bookmark details
            final ContentValues cVal = new ContentValues();

            // The packed id is both the row key and the match key for update and delete. For
            // example, chapter 3, lesson 12, verse 7 gives 312007.
            int bookmarkId = calculateId(data.getChapterId(), data.getLessonId(), data.getVerseId());

            cVal.put(COL_BOOKMARK_ID, bookmarkId);
            cVal.put(COL_BOOKMARK_NAME, data.getVerse());
            // The timestamp is rewritten on update too, so an edited bookmark moves to the top of
            // the time-descending list from getBookmarks.
            cVal.put(COL_BOOKMARK_TIME, System.currentTimeMillis());

            //Update the existing bookmark when flag is set, otherwise insert a new one
            if (isEditing) {
                // Matches the row by its packed id and writes the same id back, so the key never
                // changes.
                db.update(tableName, cVal, COL_BOOKMARK_ID + "=" + bookmarkId, null);
            } else {
                db.insert(tableName, null, cVal);
            }
        }
    }

    /**
     * Leaves the database open because the returned cursor still reads from it. The caller must
     * close the cursor. Rows come newest first.
     */
    public Cursor getBookmarks() {
        final SQLiteDatabase db = this.getReadableDatabase();

        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        //Select ID, name and time from SQL table
        final String[] sqlSelect = {COL_BOOKMARK_ID, COL_BOOKMARK_NAME, COL_BOOKMARK_TIME};

        qb.setTables(tableName);
        return qb.query(db, sqlSelect, null, null, null, null, "time desc");
    }

    /**
     * Deletes the bookmark of the given verse from database
     *
     * @param chapterId
     * @param lessonId
     * @param verseId
     */
    public void unsetBookmark(int chapterId, int lessonId, int verseId) {
        try ( final SQLiteDatabase db = getWritableDatabase() ) {
            final String where = COL_BOOKMARK_ID + " = " + calculateId(chapterId, lessonId, verseId);
            //Deleting bookmark from table.
            db.delete(tableName, where, null);
        }
    }

    /**
     * Deletes the bookmark with the given id from database
     *
     * @param bookmarkId
     */
    public void deleteBookmark(long bookmarkId) {
        try ( final SQLiteDatabase db = getWritableDatabase() ) {
            final String where = COL_BOOKMARK_ID + " = " + bookmarkId;
            //Deleting bookmark from table.
            db.delete(tableName, where, null);
        }
    }

    /**
     * Deletes all bookmarks from database
     */
    public void clearBookmarks() {
        try ( final SQLiteDatabase db = getWritableDatabase() ) {
            // Removes only rows with a positive id. Chapter 0, lesson 0, verse 0 packs to 0 and is
            // kept.
            final String where = COL_BOOKMARK_ID + " > 0";
            db.delete(tableName, where, null);
        }
    }

    /**
     * Checks whether bookmark entry exists in database or not
     *
     * @param chapterId
     * @param lessonId
     * @param verseId
     * @return {@code true} if verse id is exist in db and vice versa
     */
    public boolean isExists(int chapterId, int lessonId, int verseId) {
        try ( final SQLiteDatabase db = this.getReadableDatabase() ) {
            final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            //Select ID, name and time from SQL table
            final String[] sqlSelect = {COL_BOOKMARK_ID, COL_BOOKMARK_NAME, COL_BOOKMARK_TIME};

            //Check whether the id is already existing in db
            qb.setTables(tableName);
            //Search only for the bookmark id
            final String where = COL_BOOKMARK_ID + " = " + calculateId(chapterId, lessonId, verseId);

            try ( final Cursor cursor = qb.query(db, sqlSelect, where, null, null, null, null) ) {
                return cursor.getCount() > 0;
            }
        } catch (Exception e) {
            // Any failure, including a missing table, reads as not bookmarked.
            return false;
        }
    }

    public BookmarkData getData(int chapterId, int lessonId, int verseId) {
        try ( final SQLiteDatabase db = this.getReadableDatabase() ) {
            final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            //Select ID, name and time from SQL table
            final String[] sqlSelect = {COL_BOOKMARK_ID, COL_BOOKMARK_NAME, COL_BOOKMARK_TIME};

            qb.setTables(tableName);
            //Search only for the bookmark id
            final String where = COL_BOOKMARK_ID + " = " + calculateId(chapterId, lessonId, verseId);

            try ( final Cursor cursor = qb.query(db, sqlSelect, where, null, null, null, null) ) {
                // With no matching row the cursor stays before the first row, so the reads in
                // extractBookmark throw and the catch returns null. Null therefore covers both a
                // missing bookmark and a failed query.
                cursor.moveToFirst();
                return extractBookmark(cursor);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public List<Integer> getBookmarkVerseIds(int chapterId, int lessonId) {
        List<Integer> verses = new ArrayList<>();
        try ( final SQLiteDatabase db = getReadableDatabase() ) {
            final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(tableName);
            // The branch must match calculateId exactly, including the +1 on the chapter for the
            // wide layout. Otherwise the filter misses every row.
            if (lessonId < 100) {
                updateBookmarksList(chapterId, lessonId, verses, db, qb, "100000");
            } else {
                updateBookmarksList(chapterId + 1, lessonId, verses, db, qb, "10000000");
            }
        } catch (Exception e) {}
        // Errors are swallowed, so an empty or partial list does not prove the lesson has no
        // bookmarks.
        return verses;
    }

    private static void updateBookmarksList(int chapterId, int lessonId, List<Integer> verses, SQLiteDatabase db, SQLiteQueryBuilder qb, String divisorString) {
        String[] sqlSelect = {COL_BOOKMARK_ID, COL_BOOKMARK_NAME, COL_BOOKMARK_TIME };
        int divisorValue = Integer.parseInt(divisorString);
        // SQLite divides integers without a remainder. For 312007, 312007/100000 = 3 and
        // (312007%100000)/1000 = 12.
        String where = COL_BOOKMARK_ID +"/"+ divisorString + "= " + chapterId +" and (" + COL_BOOKMARK_ID + "%" + divisorString +")/1000 = "+ lessonId;
        Cursor cursor = qb.query(db, sqlSelect, where, null, null, null, null);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while ( !cursor.isAfterLast() ) {
                    // Keeps the low three digits, e.g. 312007 % 100000 % 1000 = 7.
                    int verseValue = (int) (cursor.getLong(cursor.getColumnIndex(COL_BOOKMARK_ID)) % divisorValue % 1000L);
                    verses.add(verseValue);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Extracts bookmark data from cursor.
     *
     * @param cursor cursor that has bookmark fields.
     * @return extracted bookmark.
     */
    public static BookmarkData extractBookmark( Cursor cursor) {
        final String verse = cursor.getString(cursor.getColumnIndex(COL_BOOKMARK_NAME));
        final long savedId = cursor.getLong(cursor.getColumnIndex(COL_BOOKMARK_ID));
        final long timeVal = cursor.getLong(cursor.getColumnIndex(COL_BOOKMARK_TIME));
        // Ids of 10000000 or more can only come from the wide layout, whose chapter part is always
        // at least 1 after calculateId's +1. Subtracting 1 restores the chapter.
        int chapterId = (int) (savedId / 10000000);

        if (chapterId >= 1) {
            int lessonId = (int) ((savedId % 10000000) / 1000);
            int verseId = (int) ((savedId % 10000000) % 1000);
            return new BookmarkData(verse, chapterId - 1, lessonId, verseId, timeVal);
        } else {
            // For the narrow layout the three values passed on are the chapter, lesson and verse
            // parts, in that order. For example, 312007 splits into 3, 12 and 7.
            chapterId = (int) (savedId / 100000);
            int lessonId = (int) ((savedId % 100000) / 1000);
            int verseId = (int) ((savedId % 100000) % 1000);
            return new BookmarkData(verse, chapterId, lessonId, verseId, timeVal);
        }
    }

    /**
     * Extracts bookmark id from cursor.
     *
     * @param cursor cursor that has bookmark id field.
     * @return extracted bookmark ID.
     */
    public static long getBookMarkId( Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndex(COL_BOOKMARK_ID));
    }

    /**
     * Unique ID for each database entry.
     *
     * @param chapterId chapter of the verse.
     * @param lessonId  lesson of the verse.
     * @param verseId   verse number.
     * @return combined id of chapter, lesson and verse.
     */
    public int calculateId(int chapterId, int lessonId, int verseId) {
        int divisor;
        // Lessons below 100 use the narrow layout chapter*100000 + lesson*1000 + verse. Lesson 100
        // and above uses the wider 10000000 multiplier. The verse must stay below 1000, or it
        // spills into the lesson digits.
        if (lessonId < 100) {
            divisor = 100000;
        } else {
            divisor = 10000000;
            // Shifting the chapter up by one keeps chapter 0 above 10000000, which is how the
            // decoders tell the layouts apart. For example, chapter 0, lesson 150, verse 7 gives
            // 10150007.
            ++chapterId;
        }
        // Computed in int, so the wide layout overflows once chapterId + 1 reaches 215.
        return (chapterId * divisor) + (lessonId * 1000) + verseId;
    }
}
