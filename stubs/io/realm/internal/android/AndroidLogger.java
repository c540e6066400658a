// Stand-in for Realm's AndroidLogger: writes to android.util.Log.
package io.realm.internal.android;

import android.util.Log;

import io.realm.internal.b.a_2;

public class AndroidLogger implements a_2 {
    private static final String TAG = "REALM";

    @Override
    public void a(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void b(String message) {
        Log.w(TAG, message);
    }

    @Override
    public void a(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
