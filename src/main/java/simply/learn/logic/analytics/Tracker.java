/*
 * Common set of tracking calls for screens and events; TrackerClient fans them out to each
 * registered implementation, and start() sets a tracker up before use.
 */
package simply.learn.logic.analytics;

import simply.learn.catalog.Category;
import simply.learn.catalog.Track;

public interface Tracker {

    /*
     * Start/Config the tracker
     */
    void start();

    void trackScreen(String screenName);

    void trackEvent(String category, String action, String label);

    void trackEventWithValue(String category, String action, String label, long value);

    void trackEventWithPrice(String category, String action, String label, Double price);

    void trackScreenWithCategory(String screenName, Category category);

    void trackScreenWithType(String screenName, Track track);
}
