// Stand-in for Realm's Group: the store's tables, by name.
package io.realm.internal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class f implements Serializable {
    private final Map<String, Table> a = new HashMap<String, Table>();

    /**
     * Returns the named table, creating it if missing.
     */
    public Table a(String name) {
        Table table = a.get(name);
        if (table == null) {
            table = new Table();
            a.put(name, table);
        }
        return table;
    }
}
