// Stands in for the Facebook SDK's com.facebook.AccessToken; no one is ever signed in.
package com.facebook;

import java.util.HashSet;
import java.util.Set;

public class AccessToken {
    private final Set<String> permissions = new HashSet<String>();

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
