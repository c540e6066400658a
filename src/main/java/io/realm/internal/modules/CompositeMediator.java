/*
 * Routes each per-model-class operation to the wrapped mediator that declares that model class.
 * The constructor builds one map from model class to mediator out of every mediator's
 * getModelClasses(), and each delegating method looks the class up through getMediator.
 * getMediator throws IllegalArgumentException for a class that no mediator lists. copyOrUpdate
 * first maps the object's runtime class through Util.getOriginalModelClass. transformerApplied is
 * true only when every mapped mediator reports true.
 */
package io.realm.internal.modules;

import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmProxyMediator;
import io.realm.Realm;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Wraps several mediators in one mediator.
 */
public class CompositeMediator extends RealmProxyMediator {

    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators;

    public CompositeMediator(RealmProxyMediator... mediators) {
        Map<Class<? extends RealmModel>, RealmProxyMediator> temp = new HashMap<Class<? extends RealmModel>, RealmProxyMediator>();
        // A null varargs array is treated as no mediators. The map then stays empty, every lookup
        // throws, and transformerApplied returns true because its loop has nothing to check. A
        // null element inside the array still throws NullPointerException on getModelClasses().
        if (mediators == null) {
            mediators = new RealmProxyMediator[0];
        }
        for (RealmProxyMediator mediator : mediators) {
            Set<Class<? extends RealmModel>> mediatorClasses = mediator.getModelClasses();
            for (Class<? extends RealmModel> modelClazz : mediatorClasses) {
                // When two mediators list the same class, the later argument wins because put
                // overwrites. For example, CompositeMediator(a, b) with both listing X routes X to
                // b.
                temp.put(modelClazz, mediator);
            }
        }
        // The map is unmodifiable, so the key set returned by getModelClasses() cannot be changed by callers.
        this.mediators = Collections.unmodifiableMap(temp);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        return getMediator(clazz).createTable(clazz, transaction);
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        return getMediator(clazz).validateTable(clazz, transaction);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        return getMediator(clazz).getTableName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        return getMediator(clazz).newInstance(clazz, columnInfo);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return mediators.keySet();
    }

    /**
     * The mediator is chosen by Util.getOriginalModelClass of the object's runtime class, not by the class itself.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map cache) {
        return getMediator(Util.getOriginalModelClass(object.getClass())).copyOrUpdate(realm, object, update, cache);
    }

    @Override
    public boolean transformerApplied() {
        // Each mediator is asked once per class it owns in the map. A mediator whose classes were
        // all taken over by later arguments is never consulted.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : mediators.entrySet()) {
            if (!entry.getValue().transformerApplied()) {
                return false;
            }
        }
        return true;
    }

    private RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        // The lookup uses the exact class key, so a subclass of a listed model class is not
        // matched.
        RealmProxyMediator mediator = mediators.get(clazz);
        if (mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
