/*
 * Sends analytics events to Flurry and adds device details to every event. Callers pass an event
 * name followed by key/value pairs. logEvent adds four more pairs, and logEventWithParams turns
 * the list into a parameter map; any event whose argument count is even is dropped.
 */
package simply.learn.logic.dialog;

import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.log.Logger;

public class Analytics {

    public static void logEvent(String... params) {
        // Copied into a growable list because Arrays.asList is fixed-size. Eight entries are
        // added, so parity is kept: logEvent("BadgeUnlocked", "Badge", title) reaches eleven
        // entries, the name plus five pairs.
        List arguments = new ArrayList(Arrays.asList(params));
        arguments.add("Android version");
        arguments.add("" + Build.VERSION.SDK_INT);
        arguments.add("Device name");
        arguments.add(new DeviceName().getDeviceName());
        arguments.add("Device language");
        arguments.add(Locale.getDefault().getLanguage());
        arguments.add("Device country");
        arguments.add(Locale.getDefault().getCountry());
        logEventWithParams(arguments);
    }

    // first entry is the event name, the rest are key/value pairs
    private static void logEventWithParams(List arguments) {
        int size = arguments.size();
        if (size % 2 == 0) {
            Logger.log("Number of arguments in Flurry params was " + size + " + and should be odd. Flurry event will not be triggered!");
        } else {
            String eventName = (String) arguments.get(0);
            if (size == 1) {
                FlurryAgent.logEvent(eventName);
            } else {
                Map params = new HashMap();
                for (int i = 1; i < arguments.size(); i += 2) {
                    params.put(arguments.get(i), arguments.get(i + 1));
                }
                FlurryAgent.logEvent(eventName, params);
            }
        }
    }

}
