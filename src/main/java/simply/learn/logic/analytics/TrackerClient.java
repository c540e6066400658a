/*
 * Fans every Tracker call out to a list of trackers, which the constructor fills with a single
 * GoogleAnalyticsTracker whose debug mode is off. Callers use it as one Tracker, and start() must
 * be forwarded before any tracking call so each inner tracker is ready. trackScreen and
 * trackScreenWithCategory drop a null screen name with a warning instead of forwarding it.
 */
package simply.learn.logic.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import simply.learn.catalog.Category;
import simply.learn.catalog.Track;
import simply.learn.logic.Settings;

public class TrackerClient implements Tracker {
    
    /**
     * ArrayList keeps insertion order, so trackers receive each call in the order they were added.
     */
    private List<Tracker> trackers = new ArrayList<Tracker>();
    
    /**
     * Creates a client that forwards all tracking calls to the registered trackers.
     */
    public TrackerClient(Activity activity) {
        // add trackers to list here
        trackers.add(new GoogleAnalyticsTracker(activity, new Settings(activity), false));
    }

    @Override
    public void start() {
        for (Tracker tracker : trackers) {
            tracker.start();
        }
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        for (Tracker tracker : trackers) {
            tracker.trackEvent(category, action, label);
        }
    }

    @Override
    public void trackEventWithValue(String category, String action, String label, long value) {
        for (Tracker tracker : trackers) {
            tracker.trackEventWithValue(category, action, label, value);
        }
    }

    @Override
    public void trackEventWithPrice(String category, String action, String label, Double price) {
        // The price, null included, is passed on unchanged; GoogleAnalyticsTracker maps null to
        // -1.0.
        for (Tracker tracker : trackers) {
            tracker.trackEventWithPrice(category, action, label, price);
        }
    }

    @Override
    public void trackScreen(String screenName) {
        // The check runs once here, so for a null name no inner tracker is called at all.
        if (screenName == null) {
            Log.w("TrackerClient", "ScreenName was null. ScreenViewEvent will not be tracked.");
        } else {
            for (Tracker tracker : trackers) {
                tracker.trackScreen(screenName);
            }
        }
    }

    @Override
    public void trackScreenWithCategory(String screenName, Category category) {
        if (screenName == null) {
            Log.w("TrackerClient", "ScreenName was null. ScreenViewEvent will not be tracked.");
        } else {
            for (Tracker tracker : trackers) {
                tracker.trackScreenWithCategory(screenName, category);
            }
        }
    }

    @Override
    public void trackScreenWithType(String screenName, Track track) {
        for (Tracker tracker : trackers) {
            tracker.trackScreenWithType(screenName, track);
        }
    }
}
