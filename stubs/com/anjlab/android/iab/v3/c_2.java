// Stands in for Android In-App Billing v3's com.anjlab.android.iab.v3.BillingProcessor; no store is reachable.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class c_2 {
    private static final Set<String> purchased = new HashSet<String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final d handler;

    public c_2(Context context, String licenseKey, d handler) {
        this.handler = handler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.b();
            }
        });
    }

    public void a(Activity activity, final String productId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (a(productId)) {
                    handler.a(productId, new TransactionDetails(productId));
                } else {
                    handler.a(1, null);
                }
            }
        });
    }

    public void c() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean e() {
        return false;
    }

    public boolean a(String productId) {
        return purchased.contains(productId);
    }

    public SkuDetails c(String productId) {
        return null;
    }

    /**
     * No store is reachable: only the products known to be bought are listed, without a price.
     */
    public List<SkuDetails> a(ArrayList<String> productIds) {
        List<SkuDetails> details = new ArrayList<SkuDetails>();
        for (String productId : productIds) {
            if (purchased.contains(productId)) {
                details.add(new SkuDetails(productId, null, null));
            }
        }
        return details;
    }

    // Test-facing only: the app never calls these.
    public static void markPurchasedForTest(String productId) {
        purchased.add(productId);
    }

    public static void resetForTest() {
        purchased.clear();
    }
}
