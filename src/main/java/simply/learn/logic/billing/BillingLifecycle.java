/*
 * Calls a billing handler receives from its screen: setup, teardown, purchase start, results and
 * promo reloads.
 */
package simply.learn.logic.billing;

import android.content.Intent;

public interface BillingLifecycle {
    void consumeProduct(String itemId);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void init();

    void release();

    void onPromoReceived();
}
