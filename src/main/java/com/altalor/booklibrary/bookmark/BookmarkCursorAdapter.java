/*
 * Binds each bookmark cursor row to a list item: a heading with the book name, chapter and verse,
 * then the stored text, then the time formatted as day, month, year, hours and minutes. The text
 * goes through showText, which a subclass can override to show it differently.
 */
package com.altalor.booklibrary.bookmark;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.altalor.booklibrary.AppDataHolder;
import com.altalor.booklibrary.R;
import com.altalor.booklibrary.utils.Utility;

/**
 * A bookmark row: the place (book chapter:verse), the stored verse text and its time.
 */
public class BookmarkCursorAdapter extends ResourceCursorAdapter {

    /**
     * Loaded once for each adapter rather than for each row; it is protected so subclasses can use
     * it.
     */
    protected final Typeface font;

    public BookmarkCursorAdapter(Context context, int layout, Cursor cursor) {
        super(context, layout, cursor, 0);
        font = Utility.getFont(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final BookmarkData data = BookmarkDBHelper.extractBookmark(cursor);
        final TextView heading = view.findViewById(R.id.heading);
        heading.setTypeface(font);
        // Example: chapterId 2, lessonId 5 and verseId 12 show the third book's name followed by "
        // 5:12". AppDataHolder must already be filled, and chapterId must fall within its names
        // array.
        heading.setText(Utility.toASCII(context, AppDataHolder.getChapterNames()[data.getChapterId()])
                + " " + data.getLessonId() + ":" + data.getVerseId());
        showText(context, view.findViewById(R.id.bookmark), data.getVerse());
        ((TextView) view.findViewById(R.id.bookmark_timestamp)).setText(
                DateFormat.format("dd MMM yyyy HH:mm", data.getTime()));
    }

    /**
     * The stored verse is Telugu, shown converted in the app font.
     */
    protected void showText(Context context, TextView textView, String text) {
        textView.setTypeface(font);
        textView.setText(Utility.toASCII(context, text));
    }
}
