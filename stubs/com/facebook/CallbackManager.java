// Stands in for the Facebook SDK's com.facebook.CallbackManager.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    // No sign-in activity is ever started, so no result is ours to handle.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
