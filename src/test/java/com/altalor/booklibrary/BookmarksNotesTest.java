/*
 * Drives the reader and the Bookmarks and Notes screens through real taps. A long press on a verse
 * row opens an action mode whose bar items either bookmark the verse or open a note dialog, and
 * the mark then shows on the row and in the matching list. List rows show a book chapter:verse
 * heading with the text, and tapping a row reopens the reader at that verse.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 and 7: bookmarks and notes on verses. A short screen lets the reader's list scroll. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h250dp")
public class BookmarksNotesTest {
    private TeluguBibleActivity activity;

    private ListView list() {
        return activity.findViewById(R.id.listView1);
    }

    /** The reader's row of verse n (position n, after the heading). */
    private View verse(int n) {
        // ListView keeps child views only for visible rows, so position n is child n minus the
        // first visible position; a row scrolled out of view gives null.
        return list().getChildAt(n - list().getFirstVisiblePosition());
    }

    private int mark(int n, int tag) {
        return verse(n).findViewById(tag).getVisibility();
    }

    /** Taps an item of the open action mode's bar. */
    private void actionItem(int item) {
        // The bar is found by the appcompat context-bar id, so this works only while an action
        // mode opened by a long press is showing.
        activity.findViewById(androidx.appcompat.R.id.action_context_bar).findViewById(item).performClick();
        AppTestSupport.idle();
    }

    private void longPressThen(View row, int item) {
        row.performLongClick();
        actionItem(item);
    }

    private void back() {
        // Unlike AppTestSupport.pressBack, this goes straight to the back-pressed dispatcher
        // without sending key events.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppTestSupport.idle();
    }

    private void tapListRow(int position) {
        list().performItemClick(list().getChildAt(position), position, position);
        AppTestSupport.idle();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** In the open note dialog: returns the text it shows, types text (if any) and presses button. */
    private String note(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText box = dialog.findViewById(R.id.notesTextBox);
        String shown = box.getText().toString();
        // A null text leaves the box as it is, so the stored note is what gets removed or kept.
        if (text != null) {
            box.setText(text);
        }
        dialog.findViewById(button).performClick();
        AppTestSupport.idle();
        return shown;
    }

    /** Verse n's row shows at the top of the reader and is the highlighted one. */
    private void assertOpenedAt(int n) {
        assertEquals(n, list().getFirstVisiblePosition());
        assertEquals(n, list().getCheckedItemPosition());
        // The row text must begin with the verse number and a space; taking two characters fits
        // only single-digit n, e.g. n = 2 expects "2 ".
        assertEquals(n + " ", text(verse(n), R.id.verseItem).substring(0, 2));
    }

    private void bookmarkVerses1And2() throws InterruptedException {
        longPressThen(verse(1), R.id.bookmark);
        // The gap lets the Bookmarks list put verse 2, bookmarked later, ahead of verse 1.
        Thread.sleep(5); // distinct times
        longPressThen(verse(2), R.id.bookmark);
    }

    @Test
    public void bookmarkedVersesAreMarkedListedNewestFirstAndOpened() throws Exception {
        activity = AppTestSupport.start().get();
        bookmarkVerses1And2();
        assertEquals(View.VISIBLE, mark(1, R.id.bookmarkTag));
        assertEquals(View.VISIBLE, mark(2, R.id.bookmarkTag));
        assertEquals(View.GONE, mark(2, R.id.notesTag));

        AppTestSupport.openDrawer(activity, "Bookmarks");
        // Verse 2 was bookmarked last, so it is row 0 and verse 1 is row 1; a row's R.id.bookmark
        // view holds the verse text.
        assertEquals(2, list().getCount());
        assertEquals("adikandamu 1:2", text(list().getChildAt(0), R.id.heading));
        assertEquals("cikati poyi pagalu vaccindi.", text(list().getChildAt(0), R.id.bookmark));
        assertEquals("adikandamu 1:1", text(list().getChildAt(1), R.id.heading));
        tapListRow(0);
        assertOpenedAt(2);
    }

    @Test
    public void deleteThroughActionModeEmptiesBookmarksAndMarks() throws Exception {
        activity = AppTestSupport.start().get();
        bookmarkVerses1And2();
        AppTestSupport.openDrawer(activity, "Bookmarks");
        // Each delete removes only the long-pressed row, so two rounds are needed to empty the
        // list.
        list().getChildAt(0).performLongClick();
        actionItem(R.id.bookmark_delete_menu);
        assertEquals(1, list().getCount());
        assertEquals("adikandamu 1:1", text(list().getChildAt(0), R.id.heading));
        list().getChildAt(0).performLongClick();
        actionItem(R.id.bookmark_delete_menu);
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list_view).getVisibility());

        // Back in the reader, both bookmark tags are gone, so deleting from the list also clears
        // the reader's marks.
        back();
        assertEquals(View.GONE, mark(1, R.id.bookmarkTag));
        assertEquals(View.GONE, mark(2, R.id.bookmarkTag));
    }

    @Test
    public void noteIsSavedListedEditedAndRemoved() {
        activity = AppTestSupport.start().get();
        longPressThen(verse(2), R.id.notes);
        note("first", R.id.saveNotesButton);
        assertEquals(View.VISIBLE, mark(2, R.id.notesTag));

        // Tapping the note tag reopens the dialog with the saved text; saving again replaces that
        // note, so the Notes list then holds one row with the new text.
        verse(2).findViewById(R.id.notesTag).performClick();
        assertEquals("first", note("second", R.id.saveNotesButton));
        AppTestSupport.openDrawer(activity, "Notes");
        assertEquals(1, list().getCount());
        assertEquals("adikandamu 1:2", text(list().getChildAt(0), R.id.heading));
        assertEquals("second", text(list().getChildAt(0), R.id.bookmark));

        // Removing the note clears the tag and empties the Notes list, whose empty view then shows
        // its message.
        back();
        verse(2).findViewById(R.id.notesTag).performClick();
        assertEquals("second", note(null, R.id.removeNotesButton));
        assertEquals(View.GONE, mark(2, R.id.notesTag));
        AppTestSupport.openDrawer(activity, "Notes");
        assertEquals(0, list().getCount());
        assertEquals("No Notes available", text(activity.findViewById(R.id.empty_list_view), R.id.list_view_no_bookmarks));
    }

    @Test
    public void tappingTheNoteOfVerseNOpensVerseN() {
        activity = AppTestSupport.start().get();
        longPressThen(verse(2), R.id.notes);
        note("n", R.id.saveNotesButton);
        AppTestSupport.openDrawer(activity, "Notes");
        // Tapping the note's row opens the reader at verse 2, just as tapping a bookmark does.
        tapListRow(0);
        assertOpenedAt(2);
    }
}
