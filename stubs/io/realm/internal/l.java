// Stand-in for Realm's RealmProxyMediator.
package io.realm.internal;

import io.realm.ad;
import io.realm.q;

import java.util.Map;
import java.util.Set;

public abstract class l {
    public abstract Table a(Class<? extends ad> clazz, f group);

    public abstract b_2 b(Class<? extends ad> clazz, f group);

    public abstract String a(Class<? extends ad> clazz);

    public abstract <E extends ad> E a(Class<E> clazz, b_2 columns);

    public abstract Set<Class<? extends ad>> a();

    public abstract <E extends ad> E a(q realm, E object, boolean update, Map cache);

    public abstract boolean b();
}
