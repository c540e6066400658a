package io.realm.internal.modules;

import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmProxyMediator;
import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hides some of the model classes inside a mediator.
 */
public class FilterableMediator extends RealmProxyMediator {

    private final RealmProxyMediator delegate;
    private final Set<Class<? extends RealmModel>> allowedClasses;

    /**
     * Creates the mediator.
     *
     * @param delegate mediator to wrap.
     * @param allowedClasses classes from the underlying delegate that should be allowed. These
     * needs to be part of the delegate. If no allowed classes are provided, no model classes will
     * be available.
     */
    public FilterableMediator(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        // The delegate may be null. Then the allowed set stays empty, every lookup throws before
        // the delegate is touched, and transformerApplied() returns true.
        this.delegate = delegate;
        Set<Class<? extends RealmModel>> temp = new HashSet<Class<? extends RealmModel>>();
        if (delegate != null) {
            Set<Class<? extends RealmModel>> delegateClasses = delegate.getModelClasses();
            // allowedClasses must be non-null whenever the delegate is. Classes the delegate does
            // not know are dropped without error.
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (delegateClasses.contains(clazz)) {
                    temp.add(clazz);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(temp);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        // The check must run before delegating. Otherwise a hidden class would reach the wrapped
        // mediator.
        checkSchemaHasClass(clazz);
        return delegate.createTable(clazz, transaction);
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        checkSchemaHasClass(clazz);
        return delegate.validateTable(clazz, transaction);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkSchemaHasClass(clazz);
        return delegate.getTableName(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        checkSchemaHasClass(clazz);
        return delegate.newInstance(clazz, columnInfo);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm,
            E obj,
            boolean update,
            Map cache) {
        // As in the composite mediator, the runtime class is mapped through Util.getOriginalModelClass before the
        // check.
        checkSchemaHasClass(Util.getOriginalModelClass(obj.getClass()));
        return delegate.copyOrUpdate(realm, obj, update, cache);
    }

    @Override
    public boolean transformerApplied() {
        if (delegate == null) {
            return true;
        } else {
            return delegate.transformerApplied();
        }
    }

    private void checkSchemaHasClass(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
