/*
 * Drives the Go To dialog's three spinners and the History screen. Each spinner is touched before
 * its pick so the pick is taken as the user's; the book spinner then refills the chapter spinner,
 * and the chapter spinner refills the verse spinner. Loading a new place lists the place being
 * left in History, newest first with its time, and tapping a History row reopens that verse.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.altalor.booklibrary.history.HistoryDBHelper;
import com.altalor.booklibrary.history.HistoryData;
import com.altalor.booklibrary.utils.AppConstants;
import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Go To's dialog and the History screen it feeds. */
@RunWith(RobolectricTestRunner.class)
public class GotoHistoryTest {

    /** A finger on a spinner: it marks the next selection as the user's. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A down followed by a cancel touches the spinner without completing a tap, so no dropdown
        // opens.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void goToOpensPickedVerseAndListsPlaceLeftInHistory() {
        // Stores book index 1 and chapter 2 as the reading place, so the reader starts there and
        // that place is what History gets once Go To moves away; with no verse stored, it is
        // listed as verse 1.
        TeluguBibleFragmentTest.place().edit().putInt(AppConstants.CHAPTER_ID_KEY, 1)
                .putInt(AppConstants.LESSON_ID_KEY, 2).commit();
        TeluguBibleActivity activity = AppTestSupport.start().get();
        AppTestSupport.openDrawer(activity, "Go To");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner books = dialog.findViewById(R.id.chapters);
        Spinner chapters = dialog.findViewById(R.id.lessons);
        Spinner verses = dialog.findViewById(R.id.verses);

        touch(books);
        books.setSelection(0);
        AppTestSupport.idle();
        assertEquals("adikandamu", ((TextView) books.getSelectedView()).getText().toString());
        // light text, readable on the dark dialog
        assertTrue(Color.luminance(((TextView) books.getSelectedView()).getCurrentTextColor()) > 0.5f);
        // Picking the first book gives the chapter spinner 3 chapters; chapter 2 then gives 4
        // verses and chapter 1 gives 12, so the verse spinner follows every chapter change.
        assertEquals(3, chapters.getCount());
        touch(chapters);
        chapters.setSelection(1);
        AppTestSupport.idle();
        assertEquals(4, verses.getCount());
        chapters.setSelection(0);
        AppTestSupport.idle();
        assertEquals(12, verses.getCount());
        // Verse position 3 is verse 4, and since the heading is row 0, the reader puts row 4 on
        // top and checks it.
        verses.setSelection(3);
        AppTestSupport.idle();
        dialog.findViewById(R.id.loadChapter).performClick();
        AppTestSupport.idle();

        ListView list = activity.findViewById(R.id.listView1);
        assertEquals("1 adikandamu", text(list, R.id.list_header));
        assertEquals(4, list.getFirstVisiblePosition());
        assertEquals(4, list.getCheckedItemPosition());
        AppTestSupport.openDrawer(activity, "History");
        ListView rows = activity.findViewById(R.id.listView1);
        assertEquals(1, rows.getCount());
        assertEquals("rutu 2:1", text(rows.getChildAt(0), R.id.heading));
    }

    @Test
    public void historyListsNewestFirstWithTimeAndTapOpensThatVerse() {
        TeluguBibleActivity activity = AppTestSupport.start().get();
        HistoryDBHelper history = new HistoryDBHelper(activity);
        history.setHistory(new HistoryData(2, 3, 2));
        // Moving the clock on one minute gives the second entry a later time, so it is listed
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        history.setHistory(new HistoryData(0, 1, 5));
        AppTestSupport.openDrawer(activity, "History");
        ListView rows = activity.findViewById(R.id.listView1);
        View row = rows.getChildAt(0);
        assertEquals("adikandamu 1:5", text(row, R.id.heading));
        // The time shows as a two-digit day, a month word, a four-digit year and hh:mm.
        assertTrue(text(row, R.id.history_timestamp).matches("\\d\\d \\S+ \\d{4} \\d\\d:\\d\\d"));

        // The entry's verse 5 opens with row 5 on top and checked, since row 0 is the heading.
        rows.performItemClick(row, 0, rows.getItemIdAtPosition(0));
        AppTestSupport.idle();
        ListView list = activity.findViewById(R.id.listView1);
        assertEquals("1 adikandamu", text(list, R.id.list_header));
        assertEquals(5, list.getFirstVisiblePosition());
        assertEquals(5, list.getCheckedItemPosition());
    }

    @Test
    public void loadWithoutChangeAddsNoHistory() {
        // Only a verse index is stored; pressing load without changing any spinner must neither
        // add a History row nor move the stored verse 3.
        TeluguBibleFragmentTest.place().edit().putInt(AppConstants.VERSE_ID_KEY, 3).commit();
        TeluguBibleActivity activity = AppTestSupport.start().get();
        AppTestSupport.openDrawer(activity, "Go To");
        ShadowDialog.getLatestDialog().findViewById(R.id.loadChapter).performClick();
        AppTestSupport.idle();

        try (HistoryDBHelper history = new HistoryDBHelper(activity); Cursor cursor = history.getHistory()) {
            assertEquals(0, cursor.getCount());
        }
        assertEquals(3, TeluguBibleFragmentTest.place().getInt(AppConstants.VERSE_ID_KEY, -1));
    }
}
