/*
 * Shows the upgrade dialog and routes its buttons to an InAppBillingManager that the constructor
 * creates and initializes. The dialog offers premium at its stored price and, when a category is
 * given, a card to unlock that category at its stored price; each choice logs an analytics event,
 * starts a purchase and closes the dialog. The hosting screen must forward onActivityResult,
 * onResume and onDestroy so purchase results arrive, prices and purchases reload, and the billing
 * connection and receiver are released.
 */
package simply.learn.logic.billing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import simply.learn.catalog.Category;
import simply.learn.german.R;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.dialog.Analytics;

public class UpgradeDialog {

    Activity activity;
    private PremiumListener listener;
    private BillingLifecycle billingManager;

    public UpgradeDialog(PremiumListener listener, Activity activity, TrackerProvider trackerProvider) {
        this.listener = listener;
        this.activity = activity;
        billingManager = new InAppBillingManager(listener, activity, trackerProvider);
        // init() runs in the constructor, so the processor exists before any click or forwarded
        // result reaches it.
        billingManager.init();
    }

    public void showUpgradeDialog(final Category category) {
        final Resources res = listener.getResources();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.upgrade_dialog)
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("UpgradeCancelled");
                        dialog.dismiss();
                    }
                });
        final AlertDialog dialog = builder.create();
        // The dialog must be shown before findViewById, because a layout set with setView is only
        // inflated when the dialog is shown.
        dialog.show();
        TextView upgradeTitle = (TextView) dialog.findViewById(R.id.upgrade_pro_title);
        // Prices come from prefs saved by the last loadPrices; before any load they are empty
        // strings, formatted into the titles as they are.
        upgradeTitle.setText(String.format(res.getString(R.string.upgrade_dialog_title), PremiumPrefs.getPremiumPrice(activity)));
        View upgradeCard = dialog.findViewById(R.id.card_view_upgrade_pro);
        CardView unlockCard = (CardView) dialog.findViewById(R.id.card_view_unlock_category);
        // Without a category only the premium card is offered.
        if (category == null) {
            unlockCard.setVisibility(View.GONE);
        } else {
            ((TextView)dialog.findViewById(R.id.unlock_category_title))
                    .setText(String.format(res.getString(R.string.buy_category_title), PremiumPrefs.getSkuPrice(activity, category)));
            ((ImageView)dialog.findViewById(R.id.category_icon)).setBackgroundResource(category.getIconRes());
            unlockCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.logEvent("UnlockCategoryButtonPressed", "CategoryId", category.getId() + "", "CategoryName", category.getName(activity));
                    onUnlockCategoryClicked(category);
                    // The purchase starts before the dialog closes; its result comes back through
                    // onActivityResult and the billing callbacks, not through this dialog.
                    dialog.dismiss();
                }
            });
            unlockCard.setCardBackgroundColor(ContextCompat.getColor(activity, category.getStyle().getColorRes()));
        }
        upgradeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent("UpgradeButtonPressed");
                onUpgradeClicked();
                dialog.dismiss();
            }
        });

    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return billingManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        if (billingManager != null) {
            billingManager.release();
        }
    }

    public void onResume() {
        // Reloads owned purchases and prices on each resume, the same path a promo broadcast
        // takes.
        billingManager.onPromoReceived();
    }

    final void onUpgradeClicked() {
        billingManager.consumeProduct(PremiumPrefs.PREMIUM_SKU);
    }

    final void onUnlockCategoryClicked(Category category) {
        if (category != null) {
            billingManager.consumeProduct(category.getSku());
        }
    }

}
