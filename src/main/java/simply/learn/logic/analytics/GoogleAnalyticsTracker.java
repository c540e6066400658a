/*
 * Turns each tracking call into a Google Analytics hit map and sends that same map to two
 * trackers, one for the app and one global. start() must run first: it fetches both trackers from
 * the application object, and every send, plus the setScreenName call made for each screen hit,
 * uses them. Screen hits get custom dimensions 2 to 10 from the Settings object, plus dimension 1
 * for a category or 11 for a track. Event hits carry category and action, plus a label and
 * optional value, or a product named by the label with a price, but none of the default
 * dimensions.
 */
package simply.learn.logic.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.Map;

import simply.learn.catalog.Category;
import simply.learn.catalog.Track;
import simply.learn.logic.MyApplication;
import simply.learn.logic.Settings;

public class GoogleAnalyticsTracker extends BaseTracker {
    public static String TRACKING_ID = "UA-00000000-0";
    
    /**
     * Null until start() assigns it, so every tracking call must come after start().
     */
    private com.google.android.gms.analytics.Tracker appTracker;
    private com.google.android.gms.analytics.Tracker globalTracker;
    /**
     * Source of the app and device values written into dimensions 2 to 10 of every screen hit.
     */
    private Settings appInfo;
    private boolean debugMode = false;

    protected GoogleAnalyticsTracker(Activity activity, Settings appInfo, boolean debugMode) {
        super(activity);
        this.appInfo = appInfo;
        this.debugMode = debugMode;
    }

    @Override
    public void start() {
        // The cast assumes the activity's Application is a MyApplication and throws
        // ClassCastException otherwise.
        MyApplication application = (MyApplication) activity.getApplication();
        appTracker = application.getTracker(TrackerId.APP_TRACKER, debugMode);
        globalTracker = application.getTracker(TrackerId.GLOBAL_TRACKER, debugMode);
    }

    @Override
    public void trackScreen(String screenName) {
        Map<String, String> screenData = screenMap(screenName);
        sendHit(screenData);
    }

    @Override
    public void trackEventWithPrice(String category, String action, String label, Double price) {
        // A null price becomes -1.0, since the product price is set from a primitive double.
        if (price == null) {
            price = -1.0;
        }
        // The label becomes the product name; unlike trackEvent, no event label is set, so the
        // label only travels inside the product.
        Product product = new Product().setName(label).setPrice(price.doubleValue());
        final Map<String, String> eventData = eventMap(category, action, product);
        sendHit(eventData);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        final Map<String, String> eventData = eventFieldsMap(category, action, label);
        sendHit(eventData);
    }

    @Override
    public void trackEventWithValue(String category, String action, String label, long value) {
        final Map<String, String> eventData = eventValueMap(category, action, label, value);
        sendHit(eventData);
    }

    @Override
    public void trackScreenWithCategory(String screenName, Category category) {
        Map<String, String> screenData = categoryMap(screenName, category);
        sendHit(screenData);
    }

    @Override
    public void trackScreenWithType(String screenName, Track track) {
        Map<String, String> screenData = typeMap(screenName, track);
        sendHit(screenData);
    }
    
    /**
     * The same map goes to both trackers, so each hit is recorded once by each of them.
     */
    private void sendHit(Map<String, String> data) {
        appTracker.send(data);
        globalTracker.send(data);
    }

    private Map<String, String> screenMap(String screenName) {
        final HitBuilders.ScreenViewBuilder builder = screenBuilder(screenName);
        return builder.build();
    }

    /**
     * A null category throws here, since name() is called on it.
     */
    private Map<String, String> categoryMap(String screenName, Category category) {
        HitBuilders.ScreenViewBuilder screenBuilder = screenBuilder(screenName);
        screenBuilder = screenBuilder.setCustomDimension(1, category.name());
        return screenBuilder.build();
    }

    /**
     * Works like categoryMap but records track.name() in dimension 11, just past the defaults'
     * range of 2 to 10.
     */
    private Map<String, String> typeMap(String screenName, Track track) {
        HitBuilders.ScreenViewBuilder screenBuilder = screenBuilder(screenName);
        screenBuilder = screenBuilder.setCustomDimension(11, track.name());
        return screenBuilder.build();
    }

    private Map<String, String> eventMap(String category, String action, final Product product) {
        final HitBuilders.EventBuilder builder = newEventBuilder(category, action);
        return builder.addProduct(product).build();
    }

    private Map<String,String> eventFieldsMap(String category, String action, String label) {
        final HitBuilders.EventBuilder builder = eventBuilder(category, action, label);
        return builder.build();
    }
    
    private Map<String,String> eventValueMap(String category, String action, String label, long value) {
        final HitBuilders.EventBuilder builder = eventBuilderWithValue(category, action, label, value);
        return builder.build();
    }

    private HitBuilders.EventBuilder newEventBuilder(String category, String action) {
        return new HitBuilders.EventBuilder(category, action);
    }

    private HitBuilders.EventBuilder eventBuilder(String category, String action, String label) {
        HitBuilders.EventBuilder builder = newEventBuilder(category, action);
        builder = builder.setLabel(label);
        return builder;
    }

    /**
     * Builds on eventBuilder, so a valued event has category, action, label and value.
     */
    private HitBuilders.EventBuilder eventBuilderWithValue(String category, String action, String label, long value) {
        HitBuilders.EventBuilder builder = eventBuilder(category, action, label);
        builder = builder.setValue(value);
        return builder;
    }

    /**
     * Setting the screen name on the trackers themselves, rather than on the builder, makes it
     * persist on those trackers, so later hits they send, events included, carry it too.
     */
    private HitBuilders.ScreenViewBuilder screenBuilder(String screenName) {
        appTracker.setScreenName(screenName);
        globalTracker.setScreenName(screenName);
        return applyDefaults(new HitBuilders.ScreenViewBuilder());
    }

    // Custom dimensions 2 to 10 carry the app and device info
    private HitBuilders.ScreenViewBuilder applyDefaults(HitBuilders.ScreenViewBuilder builder) {
        // Each call overwrites any earlier value at that index, so these defaults are fixed per
        // hit; callers add dimension 1 or 11 after this returns.
        setDimension(builder, 2, String.valueOf(appInfo.getVersionCode()));
        setDimension(builder, 3, String.valueOf(appInfo.getVersionName()));
        setDimension(builder, 4, appInfo.getInstallerPackage());
        setDimension(builder, 5, appInfo.getInstallerSource());
        setDimension(builder, 6, String.valueOf(appInfo.getEngine()));
        setDimension(builder, 7, String.valueOf(appInfo.getRandomSeed()));
        setDimension(builder, 8, appInfo.getAndroidVersion());
        setDimension(builder, 9, String.valueOf(appInfo.getApiLevel()));
        setDimension(builder, 10, String.valueOf(appInfo.getAppLaunchCount()));
        return builder;
    }

    /**
     * Drops the builder returned by setCustomDimension, relying on the same builder instance being
     * changed in place.
     */
    private void setDimension(HitBuilders.ScreenViewBuilder builder, int index, String value) {
        builder.setCustomDimension(index, value);
    }

}
