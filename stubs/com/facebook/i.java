// Stands in for the Facebook SDK's com.facebook.CallbackManager.Factory.
package com.facebook;

public class i {
    public static h a() {
        return new h();
    }
}
