// Stand-in for Realm's generated DefaultRealmModuleMediator.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import simply.learn.course.model.Phrase;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Schedule;
import simply.learn.course.model.Translation;

public class DefaultRealmModuleMediator extends RealmProxyMediator {
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES = Collections.unmodifiableSet(new HashSet<Class<? extends RealmModel>>(
            Arrays.<Class<? extends RealmModel>>asList(Phrase.class, Progress.class, Schedule.class, Translation.class)));

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        return transaction.getTable(getTableName(clazz));
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        return new ColumnInfo(clazz);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        return "class_" + clazz.getSimpleName();
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        try {
            // Makes a plain model object through its no-argument constructor, not a proxy as Realm
            // does.
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Adds the object and every model object it links to, each once: cache holds the objects
     * already copied, by identity.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map cache) {
        // The update flag is ignored, and the object itself is stored and returned, unlike Realm,
        // which returns a managed copy.
        if (cache.containsKey(object)) {
            return object;
        }
        cache.put(object, object);
        Class<? extends RealmModel> clazz = Util.getOriginalModelClass(object.getClass());
        createTable(clazz, realm.getTransaction()).addRow(object);
        try {
            for (Field field : validateTable(clazz, realm.getTransaction()).fields) {
                Object value = field.get(object);
                if (value instanceof RealmModel) {
                    copyOrUpdate(realm, (RealmModel) value, update, cache);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return object;
    }

    @Override
    public boolean transformerApplied() {
        return false;
    }
}
