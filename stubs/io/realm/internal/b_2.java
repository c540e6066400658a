// Stand-in for Realm's ColumnInfo: the columns (declared non-static fields) of a model class.
package io.realm.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<Field> a = new ArrayList<Field>();

    public b_2(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                a.add(field);
            }
        }
    }
}
