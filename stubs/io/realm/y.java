// Stand-in for Realm's RealmConfiguration.Builder.
package io.realm;

import android.content.Context;

import java.io.File;

public class y {
    private final File a;
    private String b = "default.realm";
    private long c;
    private byte[] d;

    public y(Context context) {
        a = context.getFilesDir();
    }

    public y a(String fileName) {
        b = fileName;
        return this;
    }

    public y a(long schemaVersion) {
        c = schemaVersion;
        return this;
    }

    public y a(byte[] key) {
        if (key.length != 64) {
            throw new IllegalArgumentException("The provided key must be 64 bytes, not " + key.length);
        }
        d = key;
        return this;
    }

    public x a() {
        return new x(new File(a, b), c, d);
    }
}
