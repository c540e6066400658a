package io.realm.internal.c;

import io.realm.RealmModel;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.f;
import io.realm.internal.l;
import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hides some of the model classes inside a mediator.
 */
public class b_2 extends l {

    private final l a;
    private final Set<Class<? extends RealmModel>> b;

    /**
     * Creates the mediator.
     *
     * @param delegate mediator to wrap.
     * @param allowedClasses classes from the underlying delegate that should be allowed. These
     * needs to be part of the delegate. If no allowed classes are provided, no model classes will
     * be available.
     */
    public b_2(l delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        // The delegate may be null. Then the allowed set stays empty, every lookup throws before
        // the delegate is touched, and b() returns true.
        this.a = delegate;
        Set<Class<? extends RealmModel>> temp = new HashSet<Class<? extends RealmModel>>();
        if (delegate != null) {
            Set<Class<? extends RealmModel>> delegateClasses = delegate.a();
            // allowedClasses must be non-null whenever the delegate is. Classes the delegate does
            // not know are dropped without error.
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (delegateClasses.contains(clazz)) {
                    temp.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(temp);
    }

    @Override
    public Table a(Class<? extends RealmModel> clazz, f columnInfo) {
        // The check must run before delegating. Otherwise a hidden class would reach the wrapped
        // mediator.
        d(clazz);
        return a.a(clazz, columnInfo);
    }

    @Override
    public io.realm.internal.b_2 b(Class<? extends RealmModel> clazz, f columnInfo) {
        d(clazz);
        return a.b(clazz, columnInfo);
    }

    @Override
    public String a(Class<? extends RealmModel> clazz) {
        d(clazz);
        return a.a(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E a(Class<E> clazz, io.realm.internal.b_2 row) {
        d(clazz);
        return a.a(clazz, row);
    }

    @Override
    public Set<Class<? extends RealmModel>> a() {
        return b;
    }

    @Override
    public <E extends RealmModel> E a(Realm realm,
            E obj,
            boolean update,
            Map flags) {
        // As in the composite mediator, the runtime class is mapped through Util.a before the
        // check.
        d(Util.a(obj.getClass()));
        return a.a(realm, obj, update, flags);
    }

    @Override
    public boolean b() {
        if (a == null) {
            return true;
        } else {
            return a.b();
        }
    }

    private void d(Class<? extends RealmModel> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
