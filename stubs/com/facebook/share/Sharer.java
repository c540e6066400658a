// Stands in for the Facebook SDK's com.facebook.share.Sharer and its Result.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
