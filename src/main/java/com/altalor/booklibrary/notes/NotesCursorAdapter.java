package com.altalor.booklibrary.notes;

import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import com.altalor.booklibrary.bookmark.BookmarkCursorAdapter;

/**
 * A note row: the verse's place and the note as the user wrote it.
 */
public class NotesCursorAdapter extends BookmarkCursorAdapter {

    public NotesCursorAdapter(Context context, int layout, Cursor cursor) {
        super(context, layout, cursor);
    }

    @Override
    protected void showText(Context context, TextView textView, String text) {
        textView.setText(text);
    }
}
