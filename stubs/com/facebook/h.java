// Stands in for the Facebook SDK's com.facebook.CallbackManager.
package com.facebook;

import android.content.Intent;

public class h {
    // No sign-in or share activity is ever started, so no result is ours to handle.
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
