// Stand-in for Realm's internal Util.
package io.realm.internal;

import io.realm.ad;

public class Util {
    /**
     * The model class of a proxy class. Objects are not proxied here, so most classes map to
     * themselves.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends ad> a(Class<? extends ad> clazz) {
        return clazz.getName().endsWith("RealmProxy") ? (Class<? extends ad>) clazz.getSuperclass() : clazz;
    }
}
