/*
 * Receives premium-state changes and supplies Resources for the upgrade dialog's texts.
 */
package simply.learn.logic.billing;

import android.content.res.Resources;

public interface PremiumListener {
    void onPremiumChanged(boolean premium);

    Resources getResources();
}
