/*
 * Checks the store-facing drawer entries and the ad banner against the stub BillingClient and
 * AdView under Robolectric. Held purchases sit in a static list inside BillingClient, so they are
 * emptied after every test. Purchases are also cleared in the middle of the restart test, so only
 * the stored flag can explain what happens next. Because the stub's purchase flow always ends
 * unpaid, Remove Ads can succeed only through a purchase added before the activity starts. Rate
 * App and Share App are checked through the toast and the intents the activity starts.
 */
package com.altalor.booklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.garrilor.TeluguBible.TeluguBibleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rate App, Share App, Remove Ads, the ad banner and the update check (jobs 12 to 16). */
@RunWith(RobolectricTestRunner.class)
public class StoreAndAdsTest {

    /**
     * The held-purchase list is static, so without this a purchase added in one test would still
     * be found by the next test's query.
     */
    @After
    public void clearPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    private static View banner(TeluguBibleActivity activity) {
        // The banner id comes from CommonLib's R, not from this package's R.
        return activity.findViewById(com.garrilor.CommonLib.R.id.adView);
    }

    @Test
    public void removeAdsUnpaidShowsErrorAndKeepsBanner() {
        TeluguBibleActivity activity = AppTestSupport.start().get();
        // The banner shows once the ad loads; the update check at start starts no flow.
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppTestSupport.openDrawer(activity, "Remove Ads");

        // The toast ends with the debug message that the stub's launchBillingFlow posts, so
        // changing that message breaks this check.
        assertEquals("Error purchasing: Purchase not paid", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        assertTrue(activity.isAdsEnabled());
    }

    @Test
    public void heldPurchaseRemovesAdsAndSurvivesRestart() {
        // Added before start so the purchase query made at start finds it; it is PURCHASED but not
        // yet acknowledged.
        BillingClient.addPurchaseForTest(new Purchase("remove_ads", BillingClient.ProductType.INAPP,
                "token", Purchase.PurchaseState.PURCHASED, false));
        ActivityController<TeluguBibleActivity> controller = AppTestSupport.start();
        TeluguBibleActivity activity = controller.get();

        assertEquals(View.GONE, banner(activity).getVisibility());
        assertFalse(activity.isAdsEnabled());
        assertTrue(activity.getSharedPreferences(activity.getLocalClassName(), Context.MODE_PRIVATE)
                .getBoolean("RemoveAds", false));

        // Without the held purchase, only the stored flag can keep the ads away after a restart.
        BillingClient.clearPurchasesForTest();
        // Runs the first activity through pause, stop and destroy before a second one starts on
        // the same stored preferences.
        controller.pause().stop().destroy();
        activity = AppTestSupport.start().get();

        assertEquals(View.GONE, banner(activity).getVisibility());
        assertFalse(activity.isAdsEnabled());
        AppTestSupport.openDrawer(activity, "Remove Ads");
        // A null latest toast means that Remove Ads showed nothing at all once the flag was
        // stored, neither an error nor anything else.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAppWithoutStoreSaysSo() {
        TeluguBibleActivity activity = AppTestSupport.start().get();

        AppTestSupport.openDrawer(activity, "Rate App");

        // The test environment has no Play Store app, so the app shows its fallback toast and
        // starts no activity.
        assertEquals("Google Play Store app is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareAppStartsChooserWithStoreLink() {
        TeluguBibleActivity activity = AppTestSupport.start().get();

        AppTestSupport.openDrawer(activity, "Share App");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, so the checks below read that
        // inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected link is built from the running package name, so the check holds under any
        // application id.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
