/*
 * Checks the star button in the reader's list heading and the Favourites list it fills. starShown
 * reads back which star resource the button's drawable came from, and restart tears the activity
 * down and starts a new one, so anything still shown afterwards was stored. Go To moves to another
 * chapter so that a second chapter can be starred.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the star in the reader's heading and the Favourites list. A short screen lets the list scroll. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h250dp")
public class FavouritesTest {
    private static final int OFF = android.R.drawable.btn_star_big_off;
    private static final int ON = android.R.drawable.btn_star_big_on;

    /**
     * restart replaces this controller, so the helpers always read the current activity through
     * it.
     */
    private ActivityController<TeluguBibleActivity> controller;

    private ListView list() {
        return controller.get().findViewById(R.id.listView1);
    }

    private ImageButton star() {
        return list().findViewById(R.id.list_header_favourite);
    }

    private int starShown() {
        // Robolectric records the resource id a drawable was created from, so the shown star can
        // be compared with OFF or ON.
        return shadowOf(star().getDrawable()).getCreatedFromResId();
    }

    private void tapStar() {
        star().performClick();
        AppTestSupport.idle();
    }

    private String text(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    private void restart() {
        controller.pause().stop().destroy();
        controller = AppTestSupport.start();
    }

    @Test
    public void starredChaptersAreListedNewestFirstAndOpenAtTheirFirstVerse() {
        controller = AppTestSupport.start();
        TeluguBibleActivity activity = controller.get();
        assertEquals(OFF, starShown());
        tapStar();
        assertEquals(ON, starShown());

        // Go To Ruth 2, verse 3
        AppTestSupport.openDrawer(activity, "Go To");
        // Spinner positions are 0-based: 1, 1 and 2 pick the second book, chapter 2 and verse 3,
        // so the reader opens with row 3 on top.
        Dialog goTo = ShadowDialog.getLatestDialog();
        ((Spinner) goTo.findViewById(R.id.chapters)).setSelection(1);
        ((Spinner) goTo.findViewById(R.id.lessons)).setSelection(1);
        ((Spinner) goTo.findViewById(R.id.verses)).setSelection(2);
        goTo.findViewById(R.id.loadChapter).performClick();
        AppTestSupport.idle();
        assertEquals(3, list().getFirstVisiblePosition());
        // The star belongs to each chapter: the newly opened chapter starts off even though the
        // first one is on.
        assertEquals(OFF, starShown());
        tapStar();

        AppTestSupport.openDrawer(activity, "Favourites");
        // The chapter starred second is row 0; in these rows the timestamp view shows the book
        // name rather than a time.
        assertEquals(2, list().getCount());
        assertEquals("rutu 2", text(0, R.id.heading));
        assertEquals("adikandamu 1", text(1, R.id.heading));
        assertEquals("adikandamu", text(1, R.id.history_timestamp));
        list().performItemClick(list().getChildAt(1), 1, 1);
        AppTestSupport.idle();
        assertEquals("1 adikandamu", ((TextView) list().findViewById(R.id.list_header)).getText().toString());
        // Heading or verse 1 on top (out of touch mode the list passes over the unselectable heading)
        assertTrue(list().getFirstVisiblePosition() <= 1);
        assertEquals(ON, starShown());

        // Starring a chapter adds no bookmark.
        AppTestSupport.openDrawer(activity, "Bookmarks");
        assertEquals(0, list().getCount());
    }

    @Test
    public void secondTapTurnsTheStarOffAndRestartsKeepIt() {
        controller = AppTestSupport.start();
        tapStar();
        // After restart the star is read from a fresh activity, so ON here shows the star was
        // stored; the later OFF and the empty list show that turning it off is stored too.
        restart();
        assertEquals(ON, starShown());
        tapStar();
        assertEquals(OFF, starShown());
        restart();
        assertEquals(OFF, starShown());
        AppTestSupport.openDrawer(controller.get(), "Favourites");
        assertEquals(0, list().getCount());
    }
}
