package com.altalor.booklibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilor.CommonLib.R;
import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

/** Starts the app as Android does and drives it through its drawer. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the launcher activity; chapter loads run at once, their results on the next idle. */
    public static ActivityController<TeluguBibleActivity> start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<TeluguBibleActivity> controller =
                Robolectric.buildActivity(TeluguBibleActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer entry with that title. */
    public static void openDrawer(TeluguBibleActivity activity, String title) {
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        int position = Arrays.asList(activity.getResources().getStringArray(R.array.nav_drawer_items)).indexOf(title);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        idle();
    }

    /** The screen shown in the drawer activity's frame. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Presses and releases the Back key, as Android delivers it. */
    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
