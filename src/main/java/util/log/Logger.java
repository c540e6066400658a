package util.log;

import android.util.Log;

/**
 * The app's plain log for things worth a warning.
 */
public class Logger {

    public static void log(String message) {
        Log.w("Logger", message);
    }
}
