// Stand-in for the ad service's AdRequest: an empty request built by its Builder (the real
// library is not served here).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
