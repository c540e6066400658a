// Stand-in for Realm's ColumnInfo: the columns (declared non-static fields) of a model class.
package io.realm.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ColumnInfo {
    public final List<Field> fields = new ArrayList<Field>();

    public ColumnInfo(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }
}
