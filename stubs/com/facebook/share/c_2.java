// Stands in for the Facebook SDK's com.facebook.share.Sharer.Result.
package com.facebook.share;

public class c_2 {
}
