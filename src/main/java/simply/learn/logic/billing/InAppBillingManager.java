/*
 * Runs in-app purchases through the anjlab BillingProcessor and mirrors their results into
 * PremiumPrefs. init() builds the processor from three joined string resources and registers a
 * receiver for the PURCHASES_UPDATED broadcast; release() undoes both. Once the processor reports
 * it is initialized, and again on each promo broadcast, loadPrices() fetches listing details for
 * the premium SKU and every category SKU and stores unlock state and price text. A completed
 * purchase of a known SKU is saved, tracked with its price and reported to the listener, and
 * billing errors report false.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import simply.learn.catalog.CategoryType;
import simply.learn.german.R;
import simply.learn.logic.analytics.TrackerProvider;

class InAppBillingManager extends BasePurchaseHandler implements BillingProcessor.IBillingHandler {
    /**
     * Null until init(); consumeProduct and onActivityResult use it without a check, so they need
     * init() first, while release() and onPromoReceived test for null.
     */
    private BillingProcessor billingClient;
    private PromotionReceiver promoReceiver;

    public InAppBillingManager(PremiumListener listener, Activity activity, TrackerProvider trackerProvider) {
        super(listener, activity, trackerProvider);
    }

    @Override
    public void consumeProduct(String sku) {
        // Only starts the purchase flow; the outcome arrives later in onProductPurchased or
        // onBillingError.
        billingClient.purchase(activity, sku);
    }

    @Override
    public void init() {
        billingClient = new BillingProcessor(activity, activity.getString(R.string.key1)
                + activity.getString(R.string.key2)
                + activity.getString(R.string.key3), this);

        // A new receiver is created and registered on every init(), so each init() needs a
        // matching release().
        registerPromoReceiver();
    }

    @Override
    public void release() {
        if (billingClient != null) {
            billingClient.release();
        }
        unregisterPromoReceiver();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns whether the processor handled the result, so the caller can decide whether to
        // handle it itself.
        return billingClient.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPromoReceived() {
        if (billingClient != null) {
            // Owned purchases are refreshed before loadPrices so the isPurchased checks there see
            // the refreshed state.
            billingClient.loadOwnedPurchasesFromGoogle();
            loadPrices();
        }
    }

    private void registerPromoReceiver() {
        Log.d("Biller", "registering promo filter...");
        promoReceiver = new PromotionReceiver(this);
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        activity.registerReceiver(promoReceiver, filter);
    }

    private void unregisterPromoReceiver() {
        Log.d("Biller", "unregistering promo filter...");
        if (promoReceiver != null) {
            activity.unregisterReceiver(promoReceiver);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        boolean purchaseHasChanged = false;
        Log.d("Biller", productId + " has been purchased.");
        // An unknown product id leaves purchaseHasChanged false, so the listener is still called,
        // with false.
        if (productId.equals(PremiumPrefs.PREMIUM_SKU)) {
            prefs.saveIsPremium(true);
            purchaseHasChanged = true;
        }
        for (String sku : CategoryType.getSkus()) {
            if (productId.equals(sku)) {
                prefs.saveSkuUnlockState(sku, true);
                purchaseHasChanged = true;
                // Stops at the first matching category SKU, so at most one category unlock is
                // saved per purchase.
                break;
            }
        }

        // Only recognised products are tracked. Their price, details.priceValue, may be null,
        // which the tracker sends as -1.0.
        if (purchaseHasChanged) {
            Double price = getPrice(productId);

            trackPurchase(productId, price);
        }
        listener.onPremiumChanged(purchaseHasChanged);
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Every billing error reports false to the listener and leaves the stored prefs as they
        // are.
        listener.onPremiumChanged(false);
    }

    @Override
    public void onBillingInitialized() {
        // The first price load waits for the processor to be ready; until then the prefs keep
        // values from earlier runs.
        loadPrices();
    }

    private void loadPrices() {
        // Premium state comes from the processor's owned purchases and is read once, before the
        // loop.
        final boolean isPremium = billingClient.isPurchased(PremiumPrefs.PREMIUM_SKU);
        Log.d("Biller", new StringBuilder().append("User is ").append((isPremium ? "SKU_PREMIUM" : "NOT SKU_PREMIUM")).toString());

        // Each returned SKU stores its unlock state and price text, details.priceText. SKUs
        // missing from the result keep their stored values.
        for (SkuDetails details : buildSkuList()) {
            String sku = details.productId;
            if (PremiumPrefs.PREMIUM_SKU.equals(sku)) {
                prefs.savePremium(isPremium, details.priceText);
            } else {
                Log.d("Biller", "Check if Category "
                        + sku + " is unlocked!");
                boolean isUnlocked = billingClient.isPurchased(sku);
                Log.d("Biller", "Category " + sku + " is unlocked: " + isUnlocked);
                prefs.saveSkuUnlock(sku, isUnlocked, details.priceText);
            }
        }
        Log.d("Biller", "Prices saved!");
    }

    /**
     * Null when the processor returns no listing details for the id.
     */
    private Double getPrice(String productId) {
        SkuDetails details = getSkuDetails(productId);

        return details == null ? null : details.priceValue;
    }

    private SkuDetails getSkuDetails(String productId) {
        return billingClient.getPurchaseListingDetails(productId);
    }

    private List<SkuDetails> buildSkuList() {
        ArrayList<String> skus = new ArrayList<>();

        skus.add(PremiumPrefs.PREMIUM_SKU);
        skus.addAll(CategoryType.getSkus());

        return fetchPrices(skus);
    }

    // Loads the SKU details in chunks of 20 products
    private List<SkuDetails> fetchPrices(ArrayList<String> completeSkuList) {
        // Lists.partition returns consecutive sublist views; for example, 45 SKUs give chunks of
        // 20, 20 and 5.
        final List<List<String>> skuChunks = Lists.partition(completeSkuList, 20);
        final List<SkuDetails> prices = new ArrayList<>();

        for (List<String> chunk : skuChunks) {
            Log.d("Biller", "Get Prices for " + chunk.size() + " Products");
            // Each chunk is copied into a new ArrayList because the lookup takes an ArrayList and
            // partition returns views; a null result is skipped, so that chunk's SKUs are just
            // absent from the list.
            final List<SkuDetails> details = billingClient.getPurchaseListingDetails(new ArrayList<String>(chunk));
            if (details != null) {
                prices.addAll(details);
            }

            Log.d("Biller", "Prices laoded!");

        }
        return prices;
    }
}
