// Stands in for Android In-App Billing v3's com.anjlab.android.iab.v3.BillingProcessor and its IBillingHandler; no store is reachable.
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

public class BillingProcessor {
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private static final Set<String> purchased = new HashSet<String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onBillingInitialized();
            }
        });
    }

    public void purchase(Activity activity, final String productId) {
        // No purchase screen opens, unlike the library, which starts Google Play's purchase flow:
        // a product marked bought is reported purchased, and any other gets error code 1.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isPurchased(productId)) {
                    handler.onProductPurchased(productId, new TransactionDetails(productId));
                } else {
                    handler.onBillingError(1, null);
                }
            }
        });
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Always false here, whereas the library returns true for the result of its own purchase
     * request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return false;
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return null;
    }

    /**
     * No store is reachable: only the products known to be bought are listed, without a price.
     */
    public List<SkuDetails> getPurchaseListingDetails(ArrayList<String> productIds) {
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
