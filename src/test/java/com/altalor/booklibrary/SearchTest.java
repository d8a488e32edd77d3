/*
 * Searches from the Search screen reached through the drawer, and checks the hits, the empty text,
 * the kept searched words and Back. search starts the activity only on its first call and keeps
 * the results list, so later calls search again on the same screen; results and kept words are
 * read by building adapter views directly.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String WORD = "దేవుడు";
    private TeluguBibleActivity activity;
    private ListView list;

    private Fragment shown() {
        return AppTestSupport.shown(activity);
    }

    private void search(String word) {
        if (activity == null) {
            activity = AppTestSupport.start().get();
            AppTestSupport.openDrawer(activity, "Search");
            // The same ListView shows both the hits and, after the history menu item, the kept
            // words, so list serves for both.
            list = shown().requireView().findViewById(R.id.listView1);
        }
        EditText editText = shown().requireView().findViewById(R.id.editText);
        editText.setText(word);
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Advancing the clock five seconds runs any delayed work the search posted before the
        // results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the user pauses
    }

    /** The row's view with that id (0: the row itself). */
    private static TextView row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        // Kept-word rows are a bare TextView, while hit rows hold the header and the verse in
        // child views.
        return id == 0 ? (TextView) row : row.findViewById(id);
    }

    @Test
    public void wordIsFoundInTwoBooksAndOpensItsVerse() {
        search(WORD);
        // There are three hits across two books, each header giving book:chapter:verse; the last
        // is John chapter 3, verse 2.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Genesis:1:1", row(list, 0, R.id.Header).getText().toString());
        assertEquals("John:3:2", row(list, 2, R.id.Header).getText().toString());
        Spanned verse = (Spanned) row(list, 2, R.id.filteredVerse).getText();
        // The matched word is bolded inside the verse, and the bold text is compared in its
        // converted form.
        StyleSpan bold = verse.getSpans(0, verse.length(), StyleSpan.class)[0];
        assertEquals("devudu", verse.subSequence(verse.getSpanStart(bold), verse.getSpanEnd(bold)).toString());

        // Tapping the hit swaps back to the reader at that chapter, with the verse row checked.
        list.performItemClick(null, 2, 2);
        AppTestSupport.idle();
        assertTrue(shown() instanceof TeluguBibleFragment);
        ListView reader = activity.findViewById(R.id.listView1);
        assertEquals("3 " + com.altalor.languagelib.TelEncoder.ConvertToASCII("యోహాను సువార్త"),
                ((TextView) reader.findViewById(R.id.list_header)).getText().toString());
        assertEquals(2, reader.getCheckedItemPosition()); // verse 2, row 0 being the heading
    }

    @Test
    public void wordFoundNowhereShowsTheEmptyText() {
        search("సముద్రము");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, shown().requireView().findViewById(R.id.empty_list_view).getVisibility());
    }

    @Test
    public void keptWordsAreListedNewestFirstAndSearchedAgain() {
        search(WORD);
        search("రసం");
        // The second word searched is row 0; tapping the older word at row 1 searches it again and
        // brings back its three hits.
        shadowOf(activity).clickMenuItem(R.id.search_menu_history);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("రసం", row(list, 0, 0).getText().toString());
        assertEquals(WORD, row(list, 1, 0).getText().toString());

        list.performItemClick(null, 1, 1);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("John:3:2", row(list, 2, R.id.Header).getText().toString());
    }

    @Test
    public void backClosesKeptWordsThenLeavesSearch() {
        search(WORD);
        shadowOf(activity).clickMenuItem(R.id.search_menu_history);
        // The first Back closes the kept words and brings back the last results; the second leaves
        // Search for the reader.
        AppTestSupport.pressBack(activity);
        assertTrue(shown() instanceof SearchFragment);
        assertEquals("Genesis:1:1", row(list, 0, R.id.Header).getText().toString());
        AppTestSupport.pressBack(activity);
        assertTrue(shown() instanceof TeluguBibleFragment);
    }
}
