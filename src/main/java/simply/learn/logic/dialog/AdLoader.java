/*
 * Shows a banner ad to users without premium and hides the banner view for premium users. The
 * premium state is read from the context on each call.
 */
package simply.learn.logic.dialog;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import simply.learn.logic.billing.PremiumPrefs;

public class AdLoader {

    private static String testDeviceIdA = "D76D7841AB529EE15EAA748356C694BD";
    private static String testDeviceIdB = "D765265836BD6ACD066F6F8AADAE677C";

    public static void loadBanner(Context context, View adView) {
        // premium users get no ads
        if (!PremiumPrefs.isPremium(context)) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(testDeviceIdA)
                    .addTestDevice(testDeviceIdB)
                    .build();
            // The view passed in must be an AdView, or this cast throws ClassCastException.
            AdView banner = (AdView) adView;
            banner.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
