/*
 * Supplies the Tracker that purchase handlers use to report purchases.
 */
package simply.learn.logic.analytics;

public interface TrackerProvider {
    
    Tracker getTracker();
    
}
