// Stand-in for Realm's generated DefaultRealmModuleMediator.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.b_2;
import io.realm.internal.f;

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

public class DefaultRealmModuleMediator extends io.realm.internal.l {
    private static final Set<Class<? extends RealmModel>> a = Collections.unmodifiableSet(new HashSet<Class<? extends RealmModel>>(
            Arrays.<Class<? extends RealmModel>>asList(Phrase.class, Progress.class, Schedule.class, Translation.class)));

    @Override
    public Table a(Class<? extends RealmModel> clazz, f group) {
        return group.a(a(clazz));
    }

    @Override
    public b_2 b(Class<? extends RealmModel> clazz, f group) {
        return new b_2(clazz);
    }

    @Override
    public String a(Class<? extends RealmModel> clazz) {
        return "class_" + clazz.getSimpleName();
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, b_2 columns) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> a() {
        return a;
    }

    /**
     * Adds the object and every model object it links to, each once: cache holds the objects
     * already copied, by identity.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E a(Realm realm, E object, boolean update, Map cache) {
        if (cache.containsKey(object)) {
            return object;
        }
        cache.put(object, object);
        Class<? extends RealmModel> clazz = Util.a(object.getClass());
        a(clazz, realm.getTransaction()).a(object);
        try {
            for (Field field : b(clazz, realm.getTransaction()).a) {
                Object value = field.get(object);
                if (value instanceof RealmModel) {
                    a(realm, (RealmModel) value, update, cache);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return object;
    }

    @Override
    public boolean b() {
        return false;
    }
}
