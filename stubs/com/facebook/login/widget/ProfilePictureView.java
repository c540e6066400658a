// Stands in for the Facebook SDK's com.facebook.login.widget.ProfilePictureView.
package com.facebook.login.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProfilePictureView extends ImageView {
    public ProfilePictureView(Context context) {
        super(context);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No picture is fetched: the view shows a blank grey placeholder.
    public void setProfileId(String profileId) {
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
