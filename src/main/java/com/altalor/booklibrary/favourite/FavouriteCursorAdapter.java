/*
 * Binds each favourite-chapter cursor row to a list item: a heading with the book name and chapter
 * number, and the stored title under it, both in the app font.
 */
package com.altalor.booklibrary.favourite;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.altalor.booklibrary.AppDataHolder;
import com.altalor.booklibrary.R;
import com.altalor.booklibrary.utils.Utility;

/**
 * A favourite row: the book and chapter, and the chapter's title.
 */
public class FavouriteCursorAdapter extends ResourceCursorAdapter {

    private final Typeface font;

    public FavouriteCursorAdapter(Context context, int layout, Cursor cursor) {
        super(context, layout, cursor, 0);
        font = Utility.getFont(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final FavouriteData data = FavouriteDBHelper.extractVerse(cursor);
        final TextView heading = view.findViewById(R.id.heading);
        heading.setTypeface(font);
        // Example: chapterId 1 and lessonId 7 show the second book's name followed by " 7".
        // AppDataHolder must already be filled.
        heading.setText(Utility.toASCII(context, AppDataHolder.getChapterNames()[data.getChapterId()])
                + " " + data.getLessonId());
        // The title goes into the history_timestamp view; this row does not show the time.
        final TextView title = view.findViewById(R.id.history_timestamp);
        title.setTypeface(font);
        title.setText(Utility.toASCII(context, data.getTitle()));
    }
}
