/*
 * Binds each history cursor row to a list item. The heading is the name from
 * Utility.getLessonNameOrChapterName followed by chapter:verse, and the visit time is formatted as
 * day, month, year, hours and minutes.
 */
package com.altalor.booklibrary.history;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.altalor.booklibrary.R;
import com.altalor.booklibrary.utils.Utility;

/**
 * A history row: the book name and chapter:verse, and when it was visited.
 */
public class HistoryCursorAdapter extends ResourceCursorAdapter {

    private final Typeface font;

    public HistoryCursorAdapter(Context context, int layout, Cursor cursor) {
        super(context, layout, cursor, 0);
        font = Utility.getFont(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final HistoryData data = HistoryDBHelper.extractVerse(cursor);
        final TextView heading = view.findViewById(R.id.heading);
        heading.setTypeface(font);
        // The name is looked up from both the book index and the chapter, not read from
        // AppDataHolder's chapter names. For example, chapter 4, verse 9 ends the heading with "
        // 4:9".
        heading.setText(Utility.toASCII(context, Utility.getLessonNameOrChapterName(context,
                data.getChapterId(), data.getLessonId()))
                + " " + data.getLessonId() + ":" + data.getVerseId());
        ((TextView) view.findViewById(R.id.history_timestamp)).setText(
                DateFormat.format("dd MMM yyyy HH:mm", data.getTime()));
    }
}
