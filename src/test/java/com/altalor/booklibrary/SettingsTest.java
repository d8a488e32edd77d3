/*
 * Drives the Settings screen under Robolectric and checks that its choices take effect elsewhere
 * in the app. openSettings starts the activity, opens the Settings drawer entry and keeps the
 * shown fragment, and tap clicks a preference on that fragment and looks up the dialog it opens.
 * One test picks a text size and two colours, then reads them back from a verse row in the Home
 * reader. The other two seed one row each into the bookmark, notes and history databases and check
 * which rows survive each answer to the Clear Bookmarks dialog.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceCategory;

import com.altalor.booklibrary.bookmark.BookmarkDBHelper;
import com.altalor.booklibrary.bookmark.BookmarkData;
import com.altalor.booklibrary.history.HistoryDBHelper;
import com.altalor.booklibrary.history.HistoryData;
import com.altalor.booklibrary.notes.NotesDBHelper;
import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by openSettings, which every test calls first; JUnit builds a new instance per test, so
     * nothing carries over.
     */
    private TeluguBibleActivity activity;
    private Preferences settings;

    /**
     * Must run before tap, because tap reads settings and would throw on null otherwise.
     */
    private void openSettings() {
        activity = AppTestSupport.start().get();
        AppTestSupport.openDrawer(activity, "Settings");
        settings = (Preferences) AppTestSupport.shown(activity);
    }

    /** Taps the preference; returns the dialog its fragment shows. */
    private AlertDialog tap(String key) {
        // An unknown key gives a null preference here, so the call throws before any dialog is
        // looked for.
        settings.findPreference(key).performClick();
        AppTestSupport.idle();
        // Returns the first DialogFragment attached to the settings screen's manager, so a dialog
        // fragment still attached from an earlier tap could be returned instead of the new one.
        for (Fragment f : settings.getParentFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (AlertDialog) ((DialogFragment) f).getDialog();
            }
        }
        // Callers chain getListView or getButton on the result, so a tap that opens no dialog
        // fails there with a NullPointerException.
        return null;
    }

    @Test
    public void sizeAndColoursReachTheReader() {
        openSettings();
        assertEquals(4, ((PreferenceCategory) settings.findPreference("textAppearanceCategory")).getPreferenceCount());

        // Position and id are both 2, which is the third entry of the size list.
        tap("TextSizePref").getListView().performItemClick(null, 2, 2); // Large: 26
        // The returned dialog is ignored for both colour pickers; the item is clicked on
        // Robolectric's latest alert dialog instead.
        tap("textColorPicker");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // Blue
        tap("bgcolorPicker");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7); // Yellow

        // The reader is inspected only after going back to Home, so the checks cover values that
        // reached it from the settings screen.
        AppTestSupport.openDrawer(activity, "Home");
        ListView reader = activity.findViewById(R.id.listView1);
        // Position 1 is the first verse row, because position 0 is the reader's heading row.
        TextView verse = reader.getAdapter().getView(1, null, reader).findViewById(R.id.verseItem);
        // The expected 26 sp is converted with the same display metrics, so the check holds at any
        // density; the 0.01 tolerance absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26,
                activity.getResources().getDisplayMetrics()), verse.getTextSize(), 0.01);
        assertEquals(Color.BLUE, verse.getCurrentTextColor());
        assertEquals(Color.YELLOW, ((ColorDrawable) reader.getBackground()).getColor());
    }

    /** Counts of bookmarks, notes and history after Clear Bookmarks answered with that button. */
    private int[] clearBookmarksWith(int button) {
        // Returns the row counts as {bookmarks, notes, history}; the expected values of 1 assume
        // each database starts empty for the test, so each seeded row is the only one.
        openSettings();
        try (BookmarkDBHelper bookmarks = new BookmarkDBHelper(activity);
             NotesDBHelper notes = new NotesDBHelper(activity);
             HistoryDBHelper history = new HistoryDBHelper(activity)) {
            bookmarks.setBookmark(new BookmarkData("b", 0, 1, 1, 1L));
            notes.setBookmark(new BookmarkData("n", 0, 1, 2, 1L));
            history.setHistory(new HistoryData(0, 1, 3));
            // The button is a DialogInterface constant such as BUTTON_POSITIVE, which
            // AlertDialog.getButton maps to that dialog button.
            tap("clearBookmarksPref").getButton(button).performClick();
            AppTestSupport.idle();
            // The counts are read through the same helpers after the click, and the try block
            // closes the cursors before the helpers.
            try (Cursor b = bookmarks.getBookmarks(); Cursor n = notes.getBookmarks(); Cursor h = history.getHistory()) {
                return new int[]{b.getCount(), n.getCount(), h.getCount()};
            }
        }
    }

    @Test
    public void clearBookmarksWithOkEmptiesOnlyBookmarks() {
        // OK removes the single bookmark and leaves the note and history rows, so the result is
        // {0, 1, 1}.
        assertArrayEquals(new int[]{0, 1, 1}, clearBookmarksWith(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void clearBookmarksWithCancelClearsNothing() {
        assertArrayEquals(new int[]{1, 1, 1}, clearBookmarksWith(DialogInterface.BUTTON_NEGATIVE));
    }
}
