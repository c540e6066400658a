// Stands in for the Facebook SDK's com.facebook.Profile; no one is ever signed in.
package com.facebook;

public class Profile {
    private String id;

    public static Profile getCurrentProfile() {
        return null;
    }

    public String getId() {
        return id;
    }
}
