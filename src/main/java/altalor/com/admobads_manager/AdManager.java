/*
 * Shows an AdMob banner only once an ad has loaded. The constructor hides the view, registers this
 * object as its listener and sets a global test-device configuration. loadBanner sends a plain
 * request, onAdLoaded reveals the view, and closeBanner destroys it.
 */
package altalor.com.admobads_manager;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class AdManager extends AdListener {

    private final AdView adView;

    public AdManager(Activity context, AdView adView) {
        this.adView = adView;

        // Stays hidden until onAdLoaded fires, so a pending or failed load leaves no empty space
        // on screen.
        adView.setVisibility(View.GONE);
        adView.setAdListener(this);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("2A004FB1CA2F27886E3D0031675FBC67", "C50B5E5B351CFA5C0202EAF464696B24", "14E732BA50834903607AD64A2C3A4084"))
                        .build();
        // This configuration is process-wide, so it applies to every later ad request, not only
        // this view's.
        MobileAds.setRequestConfiguration(configuration);
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    public void loadBanner() {
        if (adView != null) {
            AdRequest adRequest = buildAdRequest();
            adView.loadAd(adRequest);
        }
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void closeBanner() {
        //release all resources used by the ad
        if (adView != null) {
            adView.destroy();
        }
    }
}
