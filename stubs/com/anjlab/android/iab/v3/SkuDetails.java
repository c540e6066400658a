// Stands in for Android In-App Billing v3's com.anjlab.android.iab.v3.SkuDetails.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String productId;
    public final Double priceValue;
    public final String priceText;

    public SkuDetails(String productId, Double priceValue, String priceText) {
        this.productId = productId;
        this.priceValue = priceValue;
        this.priceText = priceText;
    }
}
