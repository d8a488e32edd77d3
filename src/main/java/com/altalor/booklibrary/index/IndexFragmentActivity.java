/*
 * Runs a two-step picker on a single list. It first shows the book names in the app font, and the
 * first click replaces them with the chosen book's chapter numbers in the default typeface. The
 * bookId field records which step is active. The second click writes the book, the chapter and
 * verse 0 into the launcher activity's private preferences, then finishes.
 */
package com.altalor.booklibrary.index;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.altalor.booklibrary.R;
import com.altalor.booklibrary.utils.AppConstants;
import com.altalor.booklibrary.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the books, then the chosen book's chapters; choosing a chapter stores it as the reader's
 * position and returns to the reader.
 */
public class IndexFragmentActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView chaptersList;
    /**
     * -1 while books are listed, and the chosen book's index once chapters are listed. It is not
     * kept in the saved instance state, so a recreated activity starts again from the books.
     */
    private int bookId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_index);
        chaptersList = findViewById(R.id.chapters_list);
        chaptersList.setOnItemClickListener(this);
        final List<String> books = new ArrayList<>();
        for (String chapterName : Utility.getChapterNames(this)) {
            books.add(Utility.toASCII(this, chapterName));
        }
        showItems(books, Utility.getFont(this));
    }

    private void showItems(List<String> items, Typeface font) {
        // Each call puts a new adapter on the list. The subclass sets the typeface on every row it
        // returns, because a recycled row would otherwise keep the old one.
        chaptersList.setAdapter(new ArrayAdapter<String>(this, R.layout.chapter_index_item, R.id.chapter_name, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTypeface(font);
                return view;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bookId < 0) {
            // The first click only switches the list to chapters; nothing is stored yet.
            bookId = position;
            final List<String> chapters = new ArrayList<>();
            // Uses the same no_of_lessons array that AppDataHolder reads; for example, a count of
            // 3 lists "1", "2" and "3".
            final int count = getResources().getIntArray(R.array.no_of_lessons)[bookId];
            for (int i = 1; i <= count; i++) {
                chapters.add(Integer.toString(i));
            }
            showItems(chapters, Typeface.DEFAULT);
            return;
        }
        // The reader's position lives in the preferences of the book activity (the launcher),
        // named by its local class name.
        final Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Example: in package p, the class p.Main becomes Main, the same name
        // Activity.getLocalClassName() gives for that activity. A class outside the package keeps
        // its full name.
        String bookActivity = launcher.getComponent().getClassName();
        if (bookActivity.startsWith(getPackageName() + ".")) {
            bookActivity = bookActivity.substring(getPackageName().length() + 1);
        }
        final SharedPreferences preferences = getSharedPreferences(bookActivity, MODE_PRIVATE);
        // The list position is 0-based, so the chapter is position + 1, and the verse is reset to
        // 0. commit() writes synchronously, so the values are stored before finish() runs.
        preferences.edit()
                .putInt(AppConstants.CHAPTER_ID_KEY, bookId)
                .putInt(AppConstants.LESSON_ID_KEY, position + 1)
                .putInt(AppConstants.VERSE_ID_KEY, 0)
                .commit();
        finish();
    }
}
