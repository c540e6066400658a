// Stands in for the Facebook SDK's com.facebook.share.widget.ShareDialog.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.h;
import com.facebook.l;
import com.facebook.share.c_2;
import com.facebook.share.model.ShareLinkContent;

public class d {
    private static ShareLinkContent lastContent;
    private l callback;

    public d(Activity activity) {
    }

    public static boolean a(Class<?> contentType) {
        return true;
    }

    public void a(h callbackManager, l callback) {
        this.callback = callback;
    }

    public void a(ShareLinkContent content) {
        lastContent = content;
        if (callback != null) {
            callback.a(new c_2());
        }
    }

    // Test-facing: the content last shown by any share dialog.
    public static ShareLinkContent getLastContent() {
        return lastContent;
    }
}
