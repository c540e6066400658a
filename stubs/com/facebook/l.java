// Stands in for the Facebook SDK's com.facebook.FacebookCallback.
package com.facebook;

public interface l {
    void a(Object result);

    void a();

    void a(o error);
}
