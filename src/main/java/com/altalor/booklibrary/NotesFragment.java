/*
 * Specialises AbstractMarkerFragment for notes. getDBHelper returns a NotesDBHelper, which the
 * return type shows is a BookmarkDBHelper subtype, and getCursorAdapter wraps the rows from the
 * inherited bookmarkDBHelper in a NotesCursorAdapter using the bookmark row layout.
 */
package com.altalor.booklibrary;

import android.database.Cursor;
import android.widget.CursorAdapter;

import com.altalor.booklibrary.bookmark.BookmarkDBHelper;
import com.altalor.booklibrary.notes.NotesCursorAdapter;
import com.altalor.booklibrary.notes.NotesDBHelper;

public class NotesFragment extends AbstractMarkerFragment {

    @Override
    public CursorAdapter getCursorAdapter() {
        final Cursor cursor = bookmarkDBHelper.getBookmarks();
        return new NotesCursorAdapter(getActivity(), R.layout.bookmark_list_item, cursor);
    }

    @Override
    public BookmarkDBHelper getDBHelper() {
        return new NotesDBHelper(getActivity());
    }

    @Override
    public String getTitle() {
        // A fixed title string rather than a string resource.
        return "Notes";
    }
}
