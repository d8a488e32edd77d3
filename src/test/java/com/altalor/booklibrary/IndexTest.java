/*
 * Checks the Index activity that the reader's drawer starts. It lists the books; tapping a book
 * swaps the list to that book's chapters, and tapping a chapter finishes the index so the reader
 * shows that chapter from its top. Expected titles go through TelEncoder.ConvertToASCII so they
 * match the form the list shows.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.altalor.booklibrary.index.IndexFragmentActivity;
import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    private ActivityController<TeluguBibleActivity> home;
    private IndexFragmentActivity index;

    private ListView openIndex() {
        home = AppTestSupport.start();
        AppTestSupport.openDrawer(home.get(), "Index");
        // The index is built from the intent the home activity started, so it gets whatever extras
        // the drawer tap put there.
        index = Robolectric.buildActivity(IndexFragmentActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        return index.findViewById(R.id.chapters_list);
    }

    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    private static String ascii(String telugu) {
        return com.altalor.languagelib.TelEncoder.ConvertToASCII(telugu);
    }

    private String readerHeading() {
        // Pausing and resuming home repeats what returning from the index does, so the reader
        // shows whatever place the index left.
        home.pause().resume();
        AppTestSupport.idle();
        return ((TextView) home.get().findViewById(R.id.list_header)).getText().toString();
    }

    @Test
    public void pickingAChapterOpensItInTheReader() {
        ListView list = openIndex();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(ascii("ఆదికాండము"), text(list, 0));
        assertEquals(ascii("రూతు"), text(list, 1));
        assertEquals(ascii("యోహాను సువార్త"), text(list, 2));

        list.performItemClick(null, 2, 2);
        // Still three rows, but these are now the chapters of the third book; position 1 is
        // chapter 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("2", text(list, 1));
        list.performItemClick(null, 1, 1);
        assertTrue(index.isFinishing());
        assertEquals("2 " + ascii("యోహాను సువార్త"), readerHeading());
        assertEquals(0, ((ListView) home.get().findViewById(R.id.listView1)).getFirstVisiblePosition());
    }

    @Test
    public void backLeavesIndexWithoutChangingTheChapter() {
        openIndex();
        AppTestSupport.pressBack(index);
        assertTrue(index.isFinishing());
        assertEquals("1 " + ascii("ఆదికాండము"), readerHeading());
    }
}
