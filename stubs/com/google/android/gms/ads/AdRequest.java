// Stand-in for the mobile-ads SDK's AdRequest and its Builder.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/** An ad request: the test device ids. */
public class AdRequest {

    /**
     * Only kept here, since this stub's InterstitialAd ignores the request, whereas the SDK serves
     * test ads to these devices.
     */
    public final Set<String> testDevices;

    AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Builds an AdRequest. */
    public static class Builder {

        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
