// Stand-in for Realm's internal Util.
package io.realm.internal;

import io.realm.RealmModel;

public class Util {
    /**
     * The model class of a proxy class. Objects are not proxied here, so most classes map to
     * themselves.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        return clazz.getName().endsWith("RealmProxy") ? (Class<? extends RealmModel>) clazz.getSuperclass() : clazz;
    }
}
