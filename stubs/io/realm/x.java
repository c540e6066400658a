// Stand-in for Realm's RealmConfiguration.
package io.realm;

import java.io.File;

public class x {
    final File a;
    final long b;
    final byte[] c;
    final io.realm.internal.l d = new io.realm.internal.c.a_2(new DefaultRealmModuleMediator());

    x(File file, long schemaVersion, byte[] key) {
        a = file;
        b = schemaVersion;
        c = key;
    }
}
