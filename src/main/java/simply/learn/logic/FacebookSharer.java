/*
 * Posts a link to the app's store page with a share message. It uses the share dialog when the
 * device can show link content, or the direct share API when a profile with publish permission
 * exists; otherwise the post is remembered as a pending action. The pending action is retried
 * whenever the profile tracker reports a profile change, and it survives activity recreation
 * through the saved instance state. A successful share tries to unlock the SOCIAL_MASTER badge.
 */
package simply.learn.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import simply.learn.catalog.BadgeType;
import simply.learn.german.R;
import simply.learn.logic.analytics.TrackerProvider;

/**
 * The host activity must forward onActivityResult, onResume and onSaveInstanceState, or results
 * and pending posts are lost, and onDestroy, or the profile tracker outlives it.
 */
public class FacebookSharer {
    private ProfileTracker profileTracker;
    private String message;
    private boolean canShareLinks;
    private FacebookCallback<Sharer.Result> callback;

    /**
     * At most one action is pending at a time; NONE means there is nothing to retry.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * Refers to this instance from inside the anonymous callback, where this means the callback.
     */
    final FacebookSharer sharer = this;

    TrackerProvider tracker;
    Activity activity;

    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private final String pendingActionKey = "PendingAction";


    public FacebookSharer(Activity activity, Bundle savedInstanceState, TrackerProvider tracker) {
        // The callback reads the constructor parameters activity and tracker, which shadow the
        // fields, so it works even though the fields are assigned afterwards.
        callback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleSuccess(result);
            }

            @Override
            public void onCancel() {
                Log.d("HelloFacebook", "Cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("HelloFacebook", String.format("Error: %s", error.toString()));

                showAlert("Error", error.getMessage());
            }

            public void handleSuccess(Sharer.Result result) {
                Log.d("HelloFacebook", "Success!");
                BadgeType.SOCIAL_MASTER.tryUnlock(activity, sharer, tracker);
            }

            private void showAlert(String title, String text) {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(text)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        };


        this.activity = activity;
        shareDialog = new ShareDialog(activity);
        callbackManager = CallbackManager.Factory.create();
        this.tracker = tracker;

        // Results reach the callback only when the activity forwards them through onActivityResult
        // into callbackManager.
        shareDialog.registerCallback(callbackManager, callback);

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                handlePendingAction();
            }
        };

        // Restores the pending action by name; the stored string must be a PendingAction constant
        // name.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(pendingActionKey);
            pendingAction = PendingAction.valueOf(name);
        }

        // Checked once at construction; it also lets requestPostStatus proceed without an access
        // token.
        canShareLinks = ShareDialog.canShow(ShareLinkContent.class);
        message = buildShareMessage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        profileTracker.startTracking();
    }

    public void onDestroy() {
        profileTracker.stopTracking();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(pendingActionKey, pendingAction.name());
    }

    /**
     * The content is titled with the app name, described by the current message and points to the
     * store link.
     */
    private void postStatusUpdate() {
        final Profile profile = Profile.getCurrentProfile();
        ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
        final String appName = activity.getString(R.string.app_name);
        linkBuilder.setContentTitle(appName);
        linkBuilder.setContentDescription(message);
        ShareLinkContent linkContent = linkBuilder.setContentUrl(AppLauncher.getStoreLink(activity)).build();

        if (canShareLinks) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, callback);
        } else {
            // Neither route is available, so the post waits until a profile change calls
            // handlePendingAction.
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    final void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
        }
    }

    /**
     * A null token counts as lacking the publish_actions permission.
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    private void requestPostStatus() {
        queuePendingAction(PendingAction.POST_STATUS_UPDATE, canShareLinks);
    }

    /**
     * Rebuilds the default message before posting, replacing any message set by setMessageAndPost.
     */
    public void refreshMessage() {
        message = buildShareMessage();
        requestPostStatus();
    }

    public void setMessageAndPost(String message) {
        this.message = message;
        requestPostStatus();
    }

    /**
     * With no token and allowNoToken false, the action is dropped rather than queued; otherwise it
     * runs at once through handlePendingAction. For example, with no token but link sharing
     * available, the dialog is shown.
     */
    private void queuePendingAction(PendingAction action, boolean allowNoToken) {
        if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction();
        }
    }

    /**
     * The facebook_share string must take one %s argument, which is filled with the app name.
     */
    private String buildShareMessage() {

        String messageFormat = activity.getString(R.string.facebook_share);

        return String.format(messageFormat, activity.getString(R.string.app_name));
    }
}
