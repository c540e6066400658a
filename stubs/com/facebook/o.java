// Stands in for the Facebook SDK's com.facebook.FacebookException.
package com.facebook;

public class o extends RuntimeException {
    public o(String message) {
        super(message);
    }
}
