// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Records only test device IDs; the library's request and builder also take keywords, targeting
 * and network extras, which this stub lacks.
 */
public class AdRequest {
    private final Set<String> testDeviceIds;

    AdRequest(Set<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public Set<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    public static class Builder {
        private final Set<String> testDeviceIds = new HashSet<String>();

        public Builder addTestDevice(String testDeviceId) {
            testDeviceIds.add(testDeviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashSet<String>(testDeviceIds));
        }
    }
}
