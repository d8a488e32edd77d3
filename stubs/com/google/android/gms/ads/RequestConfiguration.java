// Stand-in for the ad service's RequestConfiguration: holds the test device ids (the real
// library is not served here).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestConfiguration {

    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private List<String> testDeviceIds = Collections.emptyList();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = ids == null ? Collections.emptyList() : new ArrayList<>(ids);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(Collections.unmodifiableList(testDeviceIds));
        }
    }
}
