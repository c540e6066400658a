// Stands in for Google Analytics' com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class g {
    private final Map<String, String> fields = new HashMap<String, String>();

    public g() {
        fields.put("&t", "screenview");
    }

    public g a(int index, String value) {
        fields.put("&cd" + index, value);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
