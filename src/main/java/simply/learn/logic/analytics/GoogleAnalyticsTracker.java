package simply.learn.logic.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.g;
import com.google.android.gms.analytics.i;

import java.util.Map;

import simply.learn.catalog.Category;
import simply.learn.catalog.Track;
import simply.learn.logic.MyApplication;
import simply.learn.logic.Settings;

/**
 * Sends every hit to two trackers taken from MyApplication. start() must run before any track
 * call, because until then both tracker fields are null.
 */
public class GoogleAnalyticsTracker extends BaseTracker {
    public static String TRACKING_ID = "UA-00000000-0";
    
    private i appTracker;
    private i globalTracker;
    private Settings appInfo;
    private boolean debugMode = false;

    protected GoogleAnalyticsTracker(Activity activity, Settings appInfo, boolean debugMode) {
        super(activity);
        this.appInfo = appInfo;
        this.debugMode = debugMode;
    }

    @Override
    public void start() {
        MyApplication application = (MyApplication) activity.getApplication();
        // Both trackers are requested with the same debugMode flag given at construction.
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
        // A null price is replaced with -1.0 rather than skipped, so the event is still sent.
        if (price == null) {
            price = -1.0;
        }
        com.google.android.gms.analytics.a.a_2 eventBuilder = new com.google.android.gms.analytics.a.a_2().a(label).a(price.doubleValue());
        final Map<String, String> eventData = eventMap(category, action, eventBuilder);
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
     * The same map goes to the app tracker first, then to the global tracker.
     */
    private void sendHit(Map<String, String> data) {
        appTracker.a(data);
        globalTracker.a(data);
    }

    private Map<String, String> screenMap(String screenName) {
        final g builder = screenBuilder(screenName);
        final Map<String, String> screenData = builder.a();
        return screenData;
    }

    private Map<String, String> categoryMap(String screenName, Category category) {
        g screenBuilder = screenBuilder(screenName);
        // Dimension 1 holds the category's enum name. Dimensions 2 to 10 come from applyDefaults
        // and 11 from typeMap.
        screenBuilder = screenBuilder.a(1, category.name());
        return screenBuilder.a();
    }

    private Map<String, String> typeMap(String screenName, Track track) {
        g screenBuilder = screenBuilder(screenName);
        // Dimension 11 holds the track's enum name, set after the defaults in 2 to 10.
        screenBuilder = screenBuilder.a(11, track.name());
        return screenBuilder.a();
    }

    /**
     * Event maps are built without applyDefaults, so dimensions 2 to 10 are only attached to
     * screen hits.
     */
    private Map<String, String> eventMap(String category, String action, final com.google.android.gms.analytics.a.a_2 eventBuilder) {
        final e builder = newEventBuilder(category, action);
        final Map<String, String> eventData = builder.a(eventBuilder).a();
        return eventData;
    }

    private Map<String,String> eventFieldsMap(String category, String action, String label) {
        final e builder = eventBuilder(category, action, label);
        final Map<String, String> eventData = builder.a();
        return eventData;
    }
    
    private Map<String,String> eventValueMap(String category, String action, String label, long value) {
        final e builder = eventBuilderWithValue(category, action, label, value);
        final Map<String, String> eventData = builder.a();
        return eventData;
    }

    private e newEventBuilder(String category, String action) {
        return new e(category, action);
    }

    private e eventBuilder(String category, String action, String label) {
        e builder = newEventBuilder(category, action);
        builder = builder.c(label);
        return builder;
    }

    private e eventBuilderWithValue(String category, String action, String label, long value) {
        e builder = eventBuilder(category, action, label);
        // The value is added after the label, on top of the builder from eventBuilder.
        builder = builder.a(value);
        return builder;
    }

    /**
     * Both trackers are called with the screen name before the builder is made, so every screen
     * path touches the trackers before sendHit runs.
     */
    private g screenBuilder(String screenName) {
        appTracker.a(screenName);
        globalTracker.a(screenName);
        return applyDefaults(new g());
    }

    // Custom dimensions 2 to 10 carry the app and device info
    private g applyDefaults(g builder) {
        // Installer package, installer source and Android version are passed as they are. The
        // other values are turned into text with String.valueOf.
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

    private void setDimension(g builder, int index, String value) {
        builder.a(index, value);
    }

}
