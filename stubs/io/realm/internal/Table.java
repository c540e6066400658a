// Stand-in for Realm's Table: the rows of one model class, in insertion order.
package io.realm.internal;

import io.realm.RealmModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Table implements Serializable {
    private final List<RealmModel> rows = new ArrayList<RealmModel>();

    public List<RealmModel> getRows() {
        return rows;
    }

    /**
     * Adds the row unless this very object is already there.
     */
    public void addRow(RealmModel row) {
        for (RealmModel existing : rows) {
            if (existing == row) {
                return;
            }
        }
        rows.add(row);
    }
}
