// Stand-in for Realm's ImplicitTransaction (a Group: the store's tables, by name), which the
// mediators create and validate the tables in.
package io.realm.internal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction implements Serializable {
    private final Map<String, Table> tables = new HashMap<String, Table>();

    /**
     * Returns the named table, creating it if missing.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table();
            tables.put(name, table);
        }
        return table;
    }
}
