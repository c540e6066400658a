// Stand-in for Realm's Table: the rows of one model class, in insertion order.
package io.realm.internal;

import io.realm.RealmModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Table implements Serializable {
    private final List<RealmModel> a = new ArrayList<RealmModel>();

    public List<RealmModel> a() {
        return a;
    }

    /**
     * Adds the row unless this very object is already there.
     */
    public void a(RealmModel row) {
        for (RealmModel existing : a) {
            if (existing == row) {
                return;
            }
        }
        a.add(row);
    }
}
