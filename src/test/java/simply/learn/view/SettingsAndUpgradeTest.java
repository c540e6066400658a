/*
 * Robolectric tests of how stored settings change other screens, of the other-apps grid and of the
 * upgrade and purchase dialogs. Preferences are set through the settings fragment or directly in
 * the default shared preferences, and activities built afterwards read them during setup.
 * Purchases are faked through BillingProcessor's test hooks, which keep state outside any one
 * test, so they are reset both before and after each test. startMain keeps its ActivityController
 * in a field so a test can later pause and resume the same activity.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import com.anjlab.android.iab.v3.BillingProcessor;

import simply.learn.catalog.CategoryType;
import simply.learn.catalog.StudyRepository;
import simply.learn.german.R;
import simply.learn.logic.billing.PremiumPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndUpgradeTest {
    /**
     * Set by startMain and null before it; it lets a test run lifecycle steps such as pause and
     * resume on the activity it got.
     */
    private ActivityController<StartTabActivity> main;

    @Before
    public void setUp() {
        // Purchases marked in one test would otherwise still count in the next.
        BillingProcessor.resetForTest();
        StudyRepository.getInstance().setCatalog(new ArrayList<>(), new ArrayList<>());
    }

    @After
    public void tearDown() {
        BillingProcessor.resetForTest();
    }

    @Test
    public void choosingFrenchAndTextSizeInSettingsChangesThePhraseList() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings screen puts its preference fragment in android.R.id.content, which is how
        // it is found here.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference language = (ListPreference) fragment.findPreference("pref_language");
        // "fr" must be among the language values, while "de", the language of the phrase texts
        // such as "Guten Morgen", must not be.
        assertTrue(Arrays.asList(language.getEntries()).contains("French (France)"));
        assertTrue(Arrays.asList(language.getEntryValues()).contains("fr"));
        assertFalse(Arrays.asList(language.getEntryValues()).contains("de"));
        ((ListPreference) fragment.findPreference("pref_textSize")).setValue("24");
        // Both values are stored through the preferences before PhraseActivity is built, since
        // that activity reads them during setup.
        language.setValue("fr");

        Intent intent = new Intent(settings, PhraseActivity.class).putExtra("CATEGORY", CategoryType.GREETINGS);
        PhraseActivity phrases = Robolectric.buildActivity(PhraseActivity.class, intent).setup().get();
        ListView list = (ListView) phrases.findViewById(R.id.phrase_list);
        // A null convertView makes the adapter build a fresh row for position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Guten Morgen", ((TextView) row.findViewById(R.id.phrase_text)).getText().toString());
        TextView translation = (TextView) row.findViewById(R.id.phrase_translation);
        assertEquals("Bonjour", translation.getText().toString());
        // The stored size is in sp: the pixel size divided by scaledDensity gives 24 back, within
        // 0.01.
        assertEquals(24f, translation.getTextSize() / phrases.getResources().getDisplayMetrics().scaledDensity, 0.01);

        ((ListPreference) fragment.findPreference("pref_sound")).setValue("0");
        // The same intent, still carrying CATEGORY, is reused with only its target class changed;
        // sound "0" was stored first, so the sound button must be GONE.
        intent.setClass(settings, QuizDetailActivity.class);
        QuizDetailActivity quiz = Robolectric.buildActivity(QuizDetailActivity.class, intent).setup().get();
        assertEquals(View.GONE, quiz.findViewById(R.id.buttonSound).getVisibility());
    }

    @Test
    public void otherAppsListsOtherLanguagesInUsersLanguageAndOpensStorePage() {
        // commit writes synchronously, so the activity built next already sees "fr".
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("pref_language", "fr").commit();
        OtherAppsActivity activity = Robolectric.buildActivity(OtherAppsActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.more_apps_gridview);
        // The 19 entries are language names written in French, e.g. "thaï" first.
        assertEquals(19, grid.getAdapter().getCount());
        assertEquals("thaï", ((Button) grid.getAdapter().getView(0, null, grid)).getText().toString());
        // "allemand", French for German, must not be any of the 19 entries.
        for (int i = 0; i < 19; i++) {
            assertFalse("allemand".equals(((Button) grid.getAdapter().getView(i, null, grid)).getText().toString()));
        }

        // Clicking position 0 with a null view must open the store page for the first app listed
        // through a market: URI.
        grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=simply.learn.thai", started.getDataString());
    }

    @Test
    public void upgradeDialogShowsCategoryCardOnlyForALockedCategory() {
        StartTabActivity activity = startMain();
        shadowOf(activity).clickMenuItem(R.id.upgrade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.card_view_upgrade_pro).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.card_view_unlock_category).getVisibility());
        // Closed first so only the next dialog is showing when it is read.
        dialog.dismiss();

        activity.onLockedCategoryClick(CategoryType.HOTEL);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.card_view_unlock_category).getVisibility());
        // getCreatedFromResId tells which drawable resource the background was loaded from.
        assertEquals(R.drawable.ic_cat_hotel,
                shadowOf(dialog.findViewById(R.id.category_icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void unpaidPurchaseUnlocksNothing() {
        StartTabActivity activity = startMain();
        clickCard(activity, null, R.id.card_view_upgrade_pro);
        clickCard(activity, CategoryType.HOTEL, R.id.card_view_unlock_category);
        assertFalse(PremiumPrefs.isPremium(activity));
        assertTrue(CategoryType.HOTEL.isLocked(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void boughtCategoryUnlocksJustThatCategory() {
        StartTabActivity activity = startMain();
        // Only HOTEL's SKU is bought, so SHOPPING stays locked and the app stays non-premium.
        BillingProcessor.markPurchasedForTest(CategoryType.HOTEL.getSku());
        clickCard(activity, CategoryType.HOTEL, R.id.card_view_unlock_category);
        assertFalse(CategoryType.HOTEL.isLocked(activity));
        assertTrue(CategoryType.SHOPPING.isLocked(activity));
        assertFalse(PremiumPrefs.isPremium(activity));
    }

    @Test
    public void boughtPremiumMakesAppPremiumUnlocksCategoriesAndHidesBanner() {
        StartTabActivity activity = startMain();
        BillingProcessor.markPurchasedForTest(PremiumPrefs.PREMIUM_SKU);
        clickCard(activity, null, R.id.card_view_upgrade_pro);
        assertTrue(PremiumPrefs.isPremium(activity));
        // The premium purchase must show a dialog with this exact title.
        assertEquals("Congratulations!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(CategoryType.HOTEL.isLocked(activity));
        // The banner is checked only after pause and resume, through the controller saved by
        // startMain, so the activity hides it on resume.
        main.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void purchasesUpdatedBroadcastReloadsBoughtPremium() {
        StartTabActivity activity = startMain();
        BillingProcessor.markPurchasedForTest(PremiumPrefs.PREMIUM_SKU);
        // Without clicking any card, this broadcast alone must make the activity load the bought
        // premium; the idle delivers it.
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PremiumPrefs.isPremium(activity));
    }

    private StartTabActivity startMain() {
        // setup takes the activity through create, start and resume; the idle then runs whatever
        // setup posted to the main looper.
        main = Robolectric.buildActivity(StartTabActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    private void clickCard(StartTabActivity activity, CategoryType category, int card) {
        // A null category opens the dialog from the upgrade menu item, otherwise from
        // onLockedCategoryClick, so both ways of opening it are tested.
        if (category == null) {
            shadowOf(activity).clickMenuItem(R.id.upgrade);
        } else {
            activity.onLockedCategoryClick(category);
        }
        // The card is clicked in the newest dialog, and the idle lets the purchase handling run
        // before the caller checks its results.
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
