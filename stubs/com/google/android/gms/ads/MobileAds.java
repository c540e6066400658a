// Stands in for Google Mobile Ads' com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.d("MobileAds", "ads service started");
    }

    // Test-facing: whether initialize() has run.
    public static boolean isInitialized() {
        return initialized;
    }
}
