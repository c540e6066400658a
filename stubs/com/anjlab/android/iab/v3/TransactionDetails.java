// Stands in for Android In-App Billing v3's com.anjlab.android.iab.v3.TransactionDetails.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final String productId;

    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}
