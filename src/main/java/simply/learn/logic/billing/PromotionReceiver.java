/*
 * Forwards every received broadcast to a billing handler's onPromoReceived, which reloads
 * purchases; InAppBillingManager registers it for the PURCHASES_UPDATED action.
 */
package simply.learn.logic.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PromotionReceiver extends BroadcastReceiver {

    private BillingLifecycle listener;

    public PromotionReceiver(BillingLifecycle billingListener) {
        listener = billingListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("PromotionReceiver", "Promotion Receiver Broadcast received!");
        // With a null handler the broadcast only gets logged.
        if (listener != null) {
            Log.i("PromotionReceiver", "Reloading purchases...");
            listener.onPromoReceived();
        }
    }

}
