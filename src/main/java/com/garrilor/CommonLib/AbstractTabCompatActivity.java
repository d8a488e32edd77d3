/*
 * Builds a navigation-drawer screen from the home_layout resource and leaves the content of each
 * drawer entry to subclasses through displayView(position). onCreate fills the drawer list from
 * two parallel resource arrays and wires an ActionBarDrawerToggle. The toggle swaps the action-bar
 * title between mTitle and mDrawerTitle as the drawer opens and closes. onCreate also starts a
 * flexible in-app update check with the Play Core update API. onPostCreate and
 * onConfigurationChanged keep the toggle in step with the activity. Banner ads are optional and
 * are set up only when a subclass calls enableBannerAds after onCreate.
 */
package com.garrilor.CommonLib;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.garrilor.CommonLib.NavDrawer.NavDrawerItem;
import com.garrilor.CommonLib.NavDrawer.NavDrawerListAdapter;

import altalor.com.admobads_manager.AdManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTabCompatActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener {
    /**
     * Request code handed to the in-app update flow so its result can be told apart from other
     * activity results.
     */
    private static final int APP_UPDATE_REQUEST_CODE = 5555555;

    /**
     * Title shown while the drawer is closed; setTitle updates it so onDrawerClosed can restore
     * it.
     */
    private CharSequence mTitle;

    /**
     * Title shown while the drawer is open; it stays at the activity label captured in onCreate.
     */
    private CharSequence mDrawerTitle;

    protected DrawerLayout mDrawerLayout;

    protected ListView mDrawerList;

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Drawer labels; an index here is the position later passed to displayView.
     */
    protected String[] navMenuTitles;

    private boolean displayAds;

    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain drawer_layout and list_slidermenu, and adView if enableBannerAds
        // is used.
        setContentView(R.layout.home_layout);

        ActionBar ab = getSupportActionBar();

        // Both titles start as the activity label; only mTitle changes afterwards.
        mTitle = mDrawerTitle = getTitle();

        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

        // Icons are read in parallel with the titles, so entry i of each array forms drawer item
        // i; an entry with no resource yields -1.
        TypedArray navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.list_slidermenu);
        List<NavDrawerItem> navDrawerItems = new ArrayList<>();

        for (int i = 0; i < navMenuTitles.length; i++) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
        }

        // The TypedArray is released once all icon ids are copied out, and it must not be read
        // after this.
        navMenuIcons.recycle();

        NavDrawerListAdapter navDrawerListAdapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        mDrawerList.setAdapter(navDrawerListAdapter);

        // Shows the home indicator that the toggle draws as the drawer icon.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // Runs on every onCreate, including recreation after a configuration change.
        checkForUpdates(this);

        // Both accessibility descriptions (open and close) use app_name.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.app_name, R.string.app_name) {
            // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again for the
            // new drawer state.
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(mTitle);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        mDrawerList.setOnItemClickListener(this);

        // After recreation the restored content is kept instead of jumping back to item 0.
        if (savedInstanceState == null) {
            // on first time display view for first nav item
            displayView(0);
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mDrawerLayout.isDrawerOpen(mDrawerList);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Must run after onCreate because it looks up adView in home_layout; a false adStatus closes
     * the banner instead of loading one.
     */
    protected void enableBannerAds(Bundle savedInstanceState, boolean adStatus) {
        displayAds = adStatus;
        adManager = new AdManager(this, findViewById(R.id.adView));
        if (adStatus) {
            adManager.loadBanner();
        } else adManager.closeBanner();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // display view for selected nav drawer item
        displayView(position);
    }

    /**
     * Subclasses show the content for a drawer position; it is called with 0 on first creation and
     * with the tapped position on each drawer click.
     */
    public abstract void displayView(int position);

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops one fragment and re-highlights drawer item 0, whichever entry remains; with an
        // empty back stack the default back behaviour runs.
        if (fm.getBackStackEntryCount() > 0) {

            fm.popBackStack();
            mDrawerList.setItemChecked(0, true);
            mDrawerList.setSelection(0);
        } else super.onBackPressed();
    }

    @Override
    public void onDestroy() {

        // adManager stays null unless enableBannerAds was called.
        if (adManager != null) adManager.closeBanner();

        super.onDestroy();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Locking closed both hides the drawer icon and blocks swipe-open; the call does nothing
     * before onCreate has found the layout.
     */
    public void enableDisableDrawer(boolean enable) {
        if (mDrawerLayout != null) {
            if (enable) {
                mDrawerToggle.setDrawerIndicatorEnabled(true);
                mDrawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                mDrawerToggle.setDrawerIndicatorEnabled(false);
                mDrawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
    }

    /**
     * Turns off any custom action-bar view, restores the plain title and makes the bar visible
     * again.
     */
    public void resetActionBar() {
        ActionBar ab = getSupportActionBar();

        ab.setDisplayShowCustomEnabled(false);
        ab.setDisplayShowTitleEnabled(true);
        ab.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerLayout.getDrawerLockMode(Gravity.LEFT)
                == DrawerLayout.LOCK_MODE_UNLOCKED
                && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Reached when the drawer is locked or the toggle declined the event; for example, after
        // enableDisableDrawer(false), tapping the up arrow pops the back stack.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void checkForUpdates(final Context context) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);

        // Starts a flexible update flow when an update is available and that type is allowed.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            AbstractTabCompatActivity.this,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                            APP_UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // A failure to launch the update flow is only logged; the activity carries on
                    // normally.
                    Log.e("Error Updating", e.getMessage());
                }
            }
        });

    }
}
