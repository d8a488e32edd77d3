/*
 * Stores favourite entries in one SQLite table, opened through SQLiteAssetHelper either under a
 * default file name or under a caller-given name. Each row holds an id, a word and the insert time
 * in epoch milliseconds, and that time orders the listing newest first. Every write method opens
 * the database in try-with-resources, so the database is closed when the call returns.
 * getFavourites instead returns an open Cursor that the caller must close.
 */
package com.garrilor.CommonLib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.garrilor.CommonLib.sqliteassethelper.SQLiteAssetHelper;

public class FavouriteDBHelper extends SQLiteAssetHelper {

    public static final String FAV_ID_KEY = "_id";
    public static final String FAV_WORD_KEY = "name";
    public static final String FAV_TIME_KEY = "time";
    private static final String TABLE_NAME = "fav_table";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favourites.sqlite";

    /**
     * The category string is used as the database file name, giving each category its own file.
     */
    public FavouriteDBHelper(Context context, String category) {
        super(context, category, null, DATABASE_VERSION);
    }

    public FavouriteDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The stored currentTimeMillis is the sort key used by getFavourites.
     */
    public void setFavourite(long id, String word) {
        try (SQLiteDatabase myDB = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();

            values.put(FAV_ID_KEY, id);
            values.put(FAV_WORD_KEY, word);
            values.put(FAV_TIME_KEY, System.currentTimeMillis());

            myDB.insert(TABLE_NAME, null, values);
        }
    }

    /**
     * The database is left open because the returned Cursor reads from it; closing the Cursor is
     * the caller's job.
     */
    public Cursor getFavourites() {
        SQLiteDatabase myDB = this.getReadableDatabase();

        SQLiteQueryBuilder select = new SQLiteQueryBuilder();
        String[] columns = new String[]{FAV_ID_KEY, FAV_WORD_KEY, FAV_TIME_KEY};
        select.setTables(TABLE_NAME);
        return select.query(myDB, columns, null, null, null, null, FAV_TIME_KEY + " desc");
    }

    public void unsetFavourite(long id) {
        try (SQLiteDatabase myDB = this.getWritableDatabase()) {
            // The id is a long, so the concatenated WHERE clause is always a plain numeric
            // comparison.
            myDB.delete(TABLE_NAME, FAV_ID_KEY + " = " + id, null);
        }
    }

    public void clearFavourites() {
        try (SQLiteDatabase myDB = this.getWritableDatabase()) {
            // Only rows with positive ids are removed; a row with id 0 or a negative id would
            // stay.
            myDB.delete(TABLE_NAME, FAV_ID_KEY + " > 0", null);
        }
    }

    /**
     * Any exception during the lookup, such as a missing table, is reported as false rather than
     * thrown.
     */
    public boolean isExists(long id) {
        boolean flag;
        try (SQLiteDatabase myDB = getReadableDatabase();
             Cursor cursor = getFavouriteCursor(id, myDB)) {
            flag = cursor.getCount() > 0;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    private Cursor getFavouriteCursor(long id, SQLiteDatabase myDB) {
        SQLiteQueryBuilder select = new SQLiteQueryBuilder();
        String[] columns = new String[]{FAV_ID_KEY, FAV_WORD_KEY, FAV_TIME_KEY};
        select.setTables(TABLE_NAME);
        return select.query(myDB, columns, FAV_ID_KEY + " = " + id, null, null, null, null);
    }
}
