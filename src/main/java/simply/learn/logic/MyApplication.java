/*
 * Process-wide setup run when the app starts: it initializes the Facebook SDK and Flurry, starts
 * background services, forces the overflow menu and starts course loading for the default
 * language. It also hands out Google Analytics trackers, creating each kind once and caching it
 * for later calls.
 */
package simply.learn.logic;

import android.app.Application;
import android.util.Log;
import android.view.ViewConfiguration;

import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import simply.learn.AppDefaults;
import simply.learn.data.CourseSource;
import simply.learn.course.Course;
import simply.learn.german.R;
import simply.learn.logic.analytics.GoogleAnalyticsTracker;
import simply.learn.logic.analytics.TrackerId;
import simply.learn.logic.loader.CourseLoader;

public class MyApplication extends Application {
    /**
     * Cache keyed by TrackerId, accessed only inside the synchronized getTracker.
     */
    private Map trackers = new HashMap();

    @Override
    public void onCreate() {
        super.onCreate();
        initAnalytics();
        initServices();
        disableMenuKey();
        // the CourseLoader fire and forget
        new CourseLoader(this, Course.fromLanguage(AppDefaults.defaultLanguage), new CourseSource()).start(true);
    }

    private void initAnalytics() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        FlurryAgent.setLogEnabled(false);
        // Flurry is initialized with the flurry_key string resource, after its logging is turned
        // off.
        FlurryAgent.init(this, getResources().getString(R.string.flurry_key));
    }

    private void initServices() {
        ServiceStarter starter = new ServiceStarter(this);
        starter.start();
    }

    private void disableMenuKey() {
        try {
            // clear the permanent menu key flag so the overflow menu is always shown
            ViewConfiguration config = ViewConfiguration.get(this);
            // Reflection on a private framework field; any failure, such as the field being
            // absent, is caught and logged, and the default menu behavior remains.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), ex.getLocalizedMessage());
        }
    }

    /**
     * The first call per id creates the tracker and later calls return the cached one.
     * debugTracking is ignored on those later calls, so the first call's flag fixes the
     * APP_TRACKER id for the rest of the process.
     */
    public synchronized Tracker getTracker(TrackerId trackerId, boolean debugTracking) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            configureTracker(analytics);

            Tracker tracker = null;
            switch (trackerId) {
                case GLOBAL_TRACKER:
                    tracker = analytics.newTracker(GoogleAnalyticsTracker.TRACKING_ID);
                    break;
                case APP_TRACKER:
                    // Debug tracking uses this fixed literal id instead of the configured resource
                    // id.
                    String trackingId = debugTracking ? "UA-00000000-0" :
                            getString(R.string.google_analytics_tracker_id);
                    tracker = analytics.newTracker(trackingId);
                    break;
            }

            // Cached even when null, so the switch runs at most once per id.
            trackers.put(trackerId, tracker);
        }

        return (Tracker) trackers.get(trackerId);
    }

    private void configureTracker(GoogleAnalytics analytics) {
    }
}
