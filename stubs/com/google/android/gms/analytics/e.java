// Stands in for Google Analytics' com.google.android.gms.analytics.HitBuilders.EventBuilder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final Map<String, String> fields = new HashMap<String, String>();
    private int products;

    public e(String category, String action) {
        fields.put("&t", "event");
        fields.put("&ec", category);
        fields.put("&ea", action);
    }

    public e c(String label) {
        fields.put("&el", label);
        return this;
    }

    public e a(long value) {
        fields.put("&ev", Long.toString(value));
        return this;
    }

    public e a(com.google.android.gms.analytics.a.a_2 product) {
        products++;
        fields.putAll(product.fields("&pr" + products));
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
