// Stands in for Android In-App Billing v3's com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler.
package com.anjlab.android.iab.v3;

public interface d {
    void a(String productId, TransactionDetails details);

    void a();

    void a(int errorCode, Throwable error);

    void b();
}
