package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Test
    public void homeShowsStoredChapter() {
        TeluguBibleActivity activity = AppTestSupport.start().get();
        ListView lv = activity.findViewById(R.id.listView1);
        TextView header = lv.findViewById(R.id.list_header);
        System.out.println("HEADER " + header.getText() + " count " + lv.getAdapter().getCount());
        AppTestSupport.openDrawer(activity, "Bookmarks");
        System.out.println("FRAG " + activity.getSupportFragmentManager().findFragmentById(com.garrilor.CommonLib.R.id.frame_container));
    }
}
