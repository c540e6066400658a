// Stands in for Android In-App Billing v3's com.anjlab.android.iab.v3.SkuDetails.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String a;
    public final Double f;
    public final String h;

    public SkuDetails(String productId, Double priceValue, String priceText) {
        a = productId;
        f = priceValue;
        h = priceText;
    }
}
