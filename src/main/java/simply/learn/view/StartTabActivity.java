/*
 * Hosts the three-tab pager and handles premium and category events from its tabs. onCreate loads
 * the catalog into StudyRepository when that is empty, then attaches a TabPagerAdapter to the
 * ViewPager. The sliding tab strip is bound later, in refreshTabs, which runs on every resume and
 * on every premium change. An opened category starts PhraseActivity with the category as an extra,
 * a locked one goes to the billing upgrade dialog, and billing results come back through
 * onActivityResult.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import simply.learn.catalog.Category;
import simply.learn.catalog.CatalogSource;
import simply.learn.catalog.StudyRepository;
import simply.learn.german.R;
import simply.learn.logic.AppRater;
import simply.learn.logic.Settings;
import simply.learn.logic.billing.PremiumListener;
import simply.learn.logic.billing.PremiumPrefs;
import simply.learn.logic.data.CatalogLoader;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.ProgressTracker;

/**
 * Hosts the three main tabs of the application, and loads the phrase catalog during startup.
 */
public class StartTabActivity extends BaseActivity implements PremiumListener, CategoryListener {

    String[] titles;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("StartTabActivity", "Is this app premium? " + PremiumPrefs.isPremium(this));

        // The catalog is loaded only while the repository is empty, so recreating this activity
        // does not load it again.
        if (StudyRepository.getInstance().isEmpty()) {
            new CatalogLoader(this, database, new CatalogSource(), new Settings(this)).load();
        }

        // Titles follow the tab order: phrases, quiz, study. setupTabs builds the same array
        // again.
        titles = new String[]{getString(R.string.phrases), getString(R.string.quiz), getString(R.string.study)};

        setContentView(R.layout.tab_view);
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Called from refreshTabs rather than onCreate, so the strip is first bound to the pager on
     * the first resume and bound again on each later refresh.
     */
    private void setupTabs() {
        titles = new String[]{getString(R.string.phrases), getString(R.string.quiz), getString(R.string.study)};
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

        if (slidingTabLayout != null) {
            slidingTabLayout.setDistributeEvenly(true);
            slidingTabLayout.setViewPager(viewPager);
            slidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.amberA200));
        }
    }

    @Override
    protected void setupActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is turned off, because this activity turns it off for its own screen.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onPremiumChanged(boolean isPremium) {
        if (isPremium) {
            // The rating prompt appears only when premium is turned on. In either case the tabs
            // are rebuilt.
            ProgressTracker.ratingAfterPurchase(this).show();
        }
        refreshTabs();
    }

    @Override
    public void refreshTabs() {
        setupTabs();
        // Guards against a call made before onCreate has created the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.refresh();
        }
    }

    @Override
    public void onLockedCategoryClick(Category category) {
        billingHelper.showUpgradeDialog(category);
    }

    @Override
    public void onCategoryOpened(Category category) {
        Analytics.logEvent("OpenPhraseActivity",
                "CategoryId", "" + category.getId(),
                "CategoryName", category.getName(this),
                "isLocked", "" + category.isLocked(this));
        Intent intent = new Intent(this, PhraseActivity.class);
        intent.putExtra("CATEGORY", category);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("StartTabActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The billing helper sees each result first. Only results it does not claim go on to the
        // default handling.
        if (!billingHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("StartTabActivity", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen(getLocalClassName());
        AppEventsLogger.activateApp(this);
        // The tabs are rebuilt on every resume, which is also where the tab strip is first bound
        // to the pager.
        refreshTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppRater appRater = new AppRater();
        // A new AppRater is created on every start and given this activity through onLaunch.
        appRater.onLaunch(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with activateApp in onResume.
        AppEventsLogger.deactivateApp(this);
    }
}
