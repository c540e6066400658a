/*
 * Keeps boolean flags in the private "flags" preferences file. A key never set reads as false, and
 * setFlag only ever writes true, so nothing here clears a flag.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags that, once set, stay set across restarts.
 */
public class FlagStore {
    private SharedPreferences prefs;

    public FlagStore(Context context) {
        prefs = context.getSharedPreferences("flags", Context.MODE_PRIVATE);
    }

    public boolean isFlagSet(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setFlag(String key) {
        prefs.edit().putBoolean(key, true).apply();
    }
}
