// Stands in for the Facebook SDK's com.facebook.share.widget.ShareDialog.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static ShareLinkContent lastContent;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        // Nothing is shown here: success is reported at once, whereas the SDK reports it only
        // after the user finishes.
        lastContent = content;
        if (callback != null) {
            callback.onSuccess(new Sharer.Result());
        }
    }

    // Test-facing: the content last shown by any share dialog.
    public static ShareLinkContent getLastContent() {
        return lastContent;
    }
}
