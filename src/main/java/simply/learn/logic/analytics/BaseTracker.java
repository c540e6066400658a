/*
 * Shared base for trackers that keep the Activity they were created with.
 */
package simply.learn.logic.analytics;

import android.app.Activity;

public abstract class BaseTracker implements Tracker {
    protected Activity activity;

    protected BaseTracker(Activity activity) {
        this.activity = activity;
    }
}
