// Stands in for the Facebook SDK's com.facebook.ProfileTracker.
package com.facebook;

public abstract class ProfileTracker {
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
