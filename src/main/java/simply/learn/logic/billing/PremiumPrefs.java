/*
 * Stores purchase state and price text in the default shared preferences and reads them back
 * through static helpers. The billing manager writes with the package-private save methods, and
 * screens read with the static getters, which fall back to false or an empty string when nothing
 * is stored. Per-SKU keys are built by appending Unlocked or Price to the SKU.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import simply.learn.catalog.Category;
import simply.learn.logic.dialog.ProductIds;

public class PremiumPrefs {
    public static final String PREMIUM_SKU = ProductIds.forName("premium");

    private Activity activity;

    public PremiumPrefs(Activity activity) {
        this.activity = activity;
    }

    void savePremium(boolean isPremium, String price) {
        SharedPreferences.Editor primeEdit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        primeEdit.putBoolean("isPremium", isPremium);
        // A null price keeps the previously stored price, so the state-only savers never erase
        // price text.
        if (price != null) {
            primeEdit.putString("premiumPrice", price);
        }
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // immediate reads see the new value.
        primeEdit.apply();
    }

    void saveSkuUnlock(String sku, boolean unlocked, String price) {
        SharedPreferences.Editor primeEdit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        primeEdit.putBoolean(sku + "Unlocked", unlocked);
        if (price != null) {
            primeEdit.putString(sku + "Price", price);
        }
        primeEdit.apply();
    }

    void saveSkuUnlockState(String sku, boolean unlocked) {
        saveSkuUnlock(sku, unlocked, null);
    }

    void saveIsPremium(boolean isPremium) {
        savePremium(isPremium, null);
    }

    private static boolean isPremiumCoupon(SharedPreferences prefs) {
        return prefs.getBoolean("isPremiumCoupon", false);
    }

    public static boolean isPremium(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The coupon flag also grants premium, even when the purchase flag is false.
        return prefs.getBoolean("isPremium", false) || isPremiumCoupon(prefs);
    }

    public static String getPremiumPrice(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("premiumPrice", "");
    }

    public static String getSkuPrice(Context context, Category c) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(c.getSku() + "Price", "");
    }

    public static boolean isSkuUnlocked(Context context, Category c) {
        // A category without a SKU counts as unlocked; only categories with a SKU read their
        // Unlocked key.
        return c.getSku() == null ? true :
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(c.getSku() + "Unlocked", false);
    }
}
