// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdView: a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdRequest request;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x80));
        setVisibility(INVISIBLE);
    }

    public void loadAd(AdRequest request) {
        // Shows the placeholder at once, and no ad is fetched from the network, unlike AdView.
        this.request = request;
        setVisibility(VISIBLE);
    }

    // Test-facing: the request last loaded.
    public AdRequest getAdRequest() {
        return request;
    }
}
