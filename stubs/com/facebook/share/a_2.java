// Stands in for the Facebook SDK's com.facebook.share.ShareApi; no one is signed in to post.
package com.facebook.share;

import com.facebook.l;
import com.facebook.o;
import com.facebook.share.model.ShareLinkContent;

public class a_2 {
    public static void a(ShareLinkContent content, l callback) {
        callback.a(new o("not signed in"));
    }
}
