/*
 * Checks the Back key after several drawer screens have been opened: one press returns to the home
 * reader with the first drawer entry checked, and the next press finishes the activity.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Back key: through the back stack, then out of the activity. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backReturnsHomeThroughBackStackThenLeaves() {
        TeluguBibleActivity activity = AppTestSupport.start().get();
        AppTestSupport.openDrawer(activity, "Bookmarks");
        AppTestSupport.openDrawer(activity, "Notes");
        AppTestSupport.openDrawer(activity, "Share App"); // a chooser, no screen of its own

        // One press skips past both Notes and Bookmarks straight to the reader, and the drawer's
        // checked row follows it to position 0.
        AppTestSupport.pressBack(activity);
        assertTrue(AppTestSupport.shown(activity) instanceof TeluguBibleFragment);
        ListView drawer = activity.findViewById(com.garrilor.CommonLib.R.id.list_slidermenu);
        assertEquals(0, drawer.getCheckedItemPosition());
        assertFalse(activity.isFinishing());

        AppTestSupport.pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
