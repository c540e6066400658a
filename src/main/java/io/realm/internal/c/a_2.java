package io.realm.internal.c;

import io.realm.RealmModel;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.f;
import io.realm.internal.l;
import io.realm.Realm;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Wraps several mediators in one mediator.
 */
public class a_2 extends l {

    private final Map<Class<? extends RealmModel>, l> a;

    /**
     * A null array counts as empty. If two mediators list the same model class, the one later in
     * the array wins, because put overwrites the earlier entry.
     */
    public a_2(l... mediators) {
        Map<Class<? extends RealmModel>, l> temp = new HashMap<Class<? extends RealmModel>, l>();
        if (mediators == null) {
            mediators = new l[0];
        }
        for (l mediator : mediators) {
            Set<Class<? extends RealmModel>> mediatorClasses = mediator.a();
            for (Class<? extends RealmModel> modelClazz : mediatorClasses) {
                temp.put(modelClazz, mediator);
            }
        }
        // The map is unmodifiable, so the key set returned by a() cannot be changed by callers.
        this.a = Collections.unmodifiableMap(temp);
    }

    @Override
    public Table a(Class<? extends RealmModel> clazz, f columnInfo) {
        return d(clazz).a(clazz, columnInfo);
    }

    @Override
    public io.realm.internal.b_2 b(Class<? extends RealmModel> clazz, f columnInfo) {
        return d(clazz).b(clazz, columnInfo);
    }

    @Override
    public String a(Class<? extends RealmModel> clazz) {
        return d(clazz).a(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E a(Class<E> clazz, io.realm.internal.b_2 row) {
        return (E) d(clazz).a(clazz, row);
    }

    @Override
    public Set<Class<? extends RealmModel>> a() {
        return a.keySet();
    }

    /**
     * The mediator is chosen by Util.a of the object's runtime class, not by the class itself.
     */
    @Override
    public <E extends RealmModel> E a(Realm realm, E object, boolean update, Map flags) {
        //noinspection unchecked
        return (E) d(Util.a(object.getClass())).a(realm, object, update, flags);
    }

    @Override
    public boolean b() {
        // This is true only when every wrapped mediator returns true. With no mediators it is
        // true.
        for (Map.Entry<Class<? extends RealmModel>, l> entry : a.entrySet()) {
            if (!entry.getValue().b()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A class with no mediator throws IllegalArgumentException naming the class.
     */
    private l d(Class<? extends RealmModel> clazz) {
        l mediator = a.get(clazz);
        if (mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
