/*
 * Holds what every purchase handler shares: the listener to notify, a PremiumPrefs bound to the
 * activity, and the tracker source.
 */
package simply.learn.logic.billing;

import android.app.Activity;

import simply.learn.logic.analytics.TrackerProvider;

public abstract class BasePurchaseHandler implements BillingLifecycle {
    protected PremiumListener listener;
    protected PremiumPrefs prefs;
    protected Activity activity;
    protected TrackerProvider trackerProvider;

    public BasePurchaseHandler(PremiumListener listener, Activity activity, TrackerProvider trackerProvider) {
        this.listener = listener;
        this.prefs = new PremiumPrefs(activity);
        this.activity = activity;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Reports a purchase event whose category is the activity's simple class name, whose action is
     * purchase and whose label is the product id.
     */
    protected void trackPurchase(String productId, Double price) {
        trackerProvider.getTracker().trackEventWithPrice(activity.getClass().getSimpleName(), "purchase", productId, price);
    }
}
