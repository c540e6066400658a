// Stands in for Flurry's com.flurry.android.FlurryAgent; keeps events instead of sending them.
package com.flurry.android;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static final List<Pair<String, Map<String, String>>> events = new ArrayList<Pair<String, Map<String, String>>>();
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String apiKey) {
        // The API key is ignored here, while Flurry's init uses it to tie events to an app.
        log("init");
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public static void logEvent(String eventName, Map<String, String> params) {
        events.add(Pair.create(eventName, params));
        log("event " + eventName + " " + params);
    }

    public static void onStartSession(Context context) {
        log("session start");
    }

    public static void onEndSession(Context context) {
        log("session end");
    }

    // Test-facing: the events logged so far (name, params or null).
    public static List<Pair<String, Map<String, String>>> getLoggedEvents() {
        return events;
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
