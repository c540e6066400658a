// Stands in for Google Analytics' com.google.android.gms.analytics.ecommerce.Product.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Only name and price can be set here; the library's Product also takes an ID, brand, category and
 * quantity.
 */
public class Product {
    private final Map<String, String> fields = new HashMap<String, String>();

    public Product setName(String name) {
        fields.put("nm", name);
        return this;
    }

    public Product setPrice(double price) {
        fields.put("pr", Double.toString(price));
        return this;
    }

    // The product's hit parameters under the given prefix, e.g. "&pr1nm".
    public Map<String, String> fields(String prefix) {
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            result.put(prefix + entry.getKey(), entry.getValue());
        }
        return result;
    }
}
