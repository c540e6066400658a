// Stand-in for Realm's RealmProxyMediator.
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.Realm;

import java.util.Map;
import java.util.Set;

public abstract class l {
    public abstract Table a(Class<? extends RealmModel> clazz, f group);

    public abstract b_2 b(Class<? extends RealmModel> clazz, f group);

    public abstract String a(Class<? extends RealmModel> clazz);

    public abstract <E extends RealmModel> E a(Class<E> clazz, b_2 columns);

    public abstract Set<Class<? extends RealmModel>> a();

    public abstract <E extends RealmModel> E a(Realm realm, E object, boolean update, Map cache);

    public abstract boolean b();
}
