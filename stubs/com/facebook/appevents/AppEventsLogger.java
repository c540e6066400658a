// Stands in for the Facebook SDK's com.facebook.appevents.AppEventsLogger.
package com.facebook.appevents;

import android.app.Activity;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Activity activity) {
        // Only logs locally, whereas the SDK records an app event.
        Log.d("AppEventsLogger", "activated " + activity.getLocalClassName());
    }

    public static void deactivateApp(Activity activity) {
        Log.d("AppEventsLogger", "deactivated " + activity.getLocalClassName());
    }
}
