// Stands in for the Facebook SDK's com.facebook.ProfileTracker.
package com.facebook;

public abstract class ao {
    protected abstract void a(Profile oldProfile, Profile currentProfile);

    // No one ever signs in, so the profile never changes and a() is never called.
    public void b() {
    }

    // Stops tracking; b() registered nothing, so there is nothing to let go.
    public void c() {
    }
}
