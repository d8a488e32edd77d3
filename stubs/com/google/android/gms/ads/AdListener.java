// Stand-in for the ad service's AdListener: the load callback the app overrides (the real
// library is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
