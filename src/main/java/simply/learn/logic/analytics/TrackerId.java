/*
 * Selects which of the two application trackers MyApplication.getTracker returns.
 */
package simply.learn.logic.analytics;

public enum TrackerId {
    APP_TRACKER, GLOBAL_TRACKER
}
