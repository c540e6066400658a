// Stand-in for Realm's Realm.Transaction.
package io.realm;

public interface r {
    void a(q realm);
}
