/*
 * Checks the Home reader against the place stored in the activity's shared preferences. Each test
 * writes a verse or lesson id through place() before starting the activity, so the reader opens
 * there. It then inspects the list rows, the fast-scroll indexer and the Go To dialog. The restart
 * test scrolls, destroys the activity and starts a new one to see the place kept across the
 * restart.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.Spinner;
import android.widget.TextView;

import com.altalor.booklibrary.utils.AppConstants;
import com.altalor.booklibrary.utils.VerseRow;
import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reader (Home): the stored chapter, at the stored verse, kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class TeluguBibleFragmentTest {

    /** The reader's place, as the activity keeps it. */
    static SharedPreferences place() {
        // The file name must match the one the activity reads; tests use commit() so the write is
        // finished before the activity starts.
        return RuntimeEnvironment.getApplication().getSharedPreferences("TeluguBibleActivity", Context.MODE_PRIVATE);
    }

    @Test
    public void homeShowsStoredChapterNumberedInAppFontAtStoredVerse() {
        // A stored verse id of 3 opens with row 4, verse 4, at the top, and Go To selects 4, so
        // the stored value is one less than the verse number shown.
        place().edit().putInt(AppConstants.VERSE_ID_KEY, 3).commit();
        TeluguBibleActivity activity = AppTestSupport.start().get();
        ListView list = activity.findViewById(R.id.listView1);

        assertEquals("1 adikandamu", ((TextView) list.findViewById(R.id.list_header)).getText().toString());
        assertEquals(13, list.getCount()); // the heading row and Genesis 1's 12 verses
        for (int position = 1; position < list.getCount(); position++) {
            // Row 0 is the heading, so each verse row's position equals its verse id; for example,
            // row 4 holds verse 4.
            assertEquals(position, ((VerseRow) list.getItemAtPosition(position)).getVerseId());
        }
        assertEquals(4, list.getFirstVisiblePosition());
        // getChildAt(0) is the first visible child, which is row 4 here and not row 0.
        TextView top = list.getChildAt(0).findViewById(R.id.verseItem);
        assertTrue(top.getText().toString().startsWith("4 nela"));
        assertEquals("fonts/telugu.ttf", shadowOf(top.getTypeface()).getFontDescription().getFamilyName());
        // one fast-scroll section per verse row: section "1" is row 0, the last row the last section
        SectionIndexer sections = (SectionIndexer) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(0, sections.getPositionForSection(0));
        assertEquals(11, sections.getSectionForPosition(11));

        AppTestSupport.openDrawer(activity, "Go To");
        Spinner verses = ShadowDialog.getLatestDialog().findViewById(R.id.verses);
        assertEquals(4, verses.getSelectedItem());
    }

    @Test
    public void missingChapterFileShowsErrorToastAndKeepsRunning() {
        // Lesson id 9 is one for which no chapter file loads, so the error path runs.
        place().edit().putInt(AppConstants.LESSON_ID_KEY, 9).commit();
        TeluguBibleActivity activity = AppTestSupport.start().get();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Loading:"));
        assertFalse(activity.isFinishing());
        // Only the heading row is left after the failed load.
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView1)).getCount());
    }

    @Test
    public void restartOpensAtLastViewedVerse() {
        ActivityController<TeluguBibleActivity> first = AppTestSupport.start();
        ListView list = first.get().findViewById(R.id.listView1);
        // The child index is 4 minus the first visible position, and scrolling by that child's top
        // brings row 4 to the top edge.
        list.scrollListBy(list.getChildAt(4 - list.getFirstVisiblePosition()).getTop());
        assertEquals(4, list.getFirstVisiblePosition());
        // The full pause, stop and destroy sequence gives the activity its chance to store the
        // place before the new start reads it.
        first.pause().stop().destroy();

        list = AppTestSupport.start().get().findViewById(R.id.listView1);
        assertEquals(4, list.getFirstVisiblePosition());
    }
}
