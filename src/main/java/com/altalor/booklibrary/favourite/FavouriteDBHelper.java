/*
 * Maps the book's two-part address onto the common favourites helper by packing the book index and
 * the chapter into one long id. It unpacks that id again when a cursor row is read.
 */
package com.altalor.booklibrary.favourite;

import android.content.Context;
import android.database.Cursor;

/**
 * Favourite chapters, in a database file of their own (favourites.sqlite holds the bookmarks).
 * A row's id packs the book index and the chapter: book * 1000 + chapter.
 */
public class FavouriteDBHelper extends com.garrilor.CommonLib.FavouriteDBHelper {

    private static final String DATABASE_NAME = "favourite_chapters.sqlite";

    public FavouriteDBHelper(Context context) {
        super(context, DATABASE_NAME);
    }

    public boolean isExists(int chapterId, int lessonId) {
        return isExists(calculateId(chapterId, lessonId));
    }

    public void setFavourite(int chapterId, int lessonId, String title) {
        setFavourite(calculateId(chapterId, lessonId), title);
    }

    public void unsetFavourite(int chapterId, int lessonId) {
        unsetFavourite(calculateId(chapterId, lessonId));
    }

    public static FavouriteData extractVerse(Cursor cursor) {
        final long id = cursor.getLong(cursor.getColumnIndexOrThrow(FAV_ID_KEY));
        // Unpacks with division and remainder; for example, id 3012 gives book 3 and chapter 12.
        // The packing holds only for chapters below 1000.
        return new FavouriteData((int) (id / 1000), (int) (id % 1000),
                cursor.getString(cursor.getColumnIndexOrThrow(FAV_WORD_KEY)),
                cursor.getLong(cursor.getColumnIndexOrThrow(FAV_TIME_KEY)));
    }

    private static long calculateId(int chapterId, int lessonId) {
        // 1000L makes the product a long, so a large book index cannot overflow an int. Example:
        // book 3, chapter 12 gives 3012.
        return chapterId * 1000L + lessonId;
    }
}
