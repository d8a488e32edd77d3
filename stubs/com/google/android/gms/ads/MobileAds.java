// Stand-in for the ad service's MobileAds: keeps the process-wide request configuration (the
// real library is not served here).
package com.google.android.gms.ads;

public final class MobileAds {

    private static volatile RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
