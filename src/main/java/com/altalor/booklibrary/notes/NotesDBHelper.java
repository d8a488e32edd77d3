package com.altalor.booklibrary.notes;

import android.content.Context;

import com.altalor.booklibrary.bookmark.BookmarkDBHelper;

/**
 * Notes on verses: bookmark rows whose text is the note, in a database and table of their own.
 */
public class NotesDBHelper extends BookmarkDBHelper {

    private static final String DATABASE_NAME = "notes.sqlite";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "notes_table";

    public NotesDBHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION, TABLE_NAME);
    }
}
