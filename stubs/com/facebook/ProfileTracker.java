// Stands in for the Facebook SDK's com.facebook.ProfileTracker.
package com.facebook;

public abstract class ProfileTracker {
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    // No one ever signs in, so the profile never changes and onCurrentProfileChanged is never called.
    public void startTracking() {
    }

    // Stops tracking; no one signs in here, so nothing was registered to let go.
    public void stopTracking() {
    }
}
