/*
 * Bookmark list screen that gives the marker fragment its title, a new bookmark database helper
 * and an adapter over all bookmarks.
 */
package com.altalor.booklibrary;

import android.database.Cursor;
import android.widget.CursorAdapter;

import com.altalor.booklibrary.bookmark.BookmarkCursorAdapter;
import com.altalor.booklibrary.bookmark.BookmarkDBHelper;

public class BookmarkFragment extends AbstractMarkerFragment {
    public BookmarkFragment() {
    }

    /**
     * Reads the stored helper, so it relies on onCreateView assigning getDBHelper's result first.
     */
    public CursorAdapter getCursorAdapter() {
        Cursor cursor = bookmarkDBHelper.getBookmarks();
        return new BookmarkCursorAdapter(getActivity(), R.layout.bookmark_list_item, cursor);
    }

    public BookmarkDBHelper getDBHelper() {
        return new BookmarkDBHelper(getActivity());
    }

    public String getTitle() {
        return "Bookmarks";
    }
}
