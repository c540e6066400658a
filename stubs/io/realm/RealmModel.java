// Stand-in for Realm's RealmModel.
package io.realm;

public interface RealmModel {
}
