// Stand-in for Realm's AndroidLogger: writes to android.util.Log.
package io.realm.internal.android;

import android.util.Log;

import io.realm.internal.log.Logger;

public class AndroidLogger implements Logger {
    private static final String TAG = "REALM";

    @Override
    public void d(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void w(String message) {
        Log.w(TAG, message);
    }

    @Override
    public void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
