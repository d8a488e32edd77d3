/*
 * Starts the activity through Robolectric's full setup, without AppTestSupport, and checks three
 * things: that it has a support action bar, that the drawer list has 12 entries and that a
 * TeluguBibleFragment fills the frame container.
 */
package com.garrilor.TeluguBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.altalor.booklibrary.TeluguBibleFragment;
import com.garrilor.CommonLib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsActionBarDrawerAndHome() {
        TeluguBibleActivity activity = Robolectric.buildActivity(TeluguBibleActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        // The drawer and frame ids come from CommonLib's R, which is imported here in place of
        // this package's R.
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        assertEquals(12, drawer.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                instanceof TeluguBibleFragment);
    }
}
