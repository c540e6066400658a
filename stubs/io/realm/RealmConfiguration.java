// Stand-in for Realm's RealmConfiguration and its Builder.
package io.realm;

import android.content.Context;

import io.realm.internal.RealmProxyMediator;
import io.realm.internal.modules.CompositeMediator;

import java.io.File;

public class RealmConfiguration {
    final File realmFile;
    final long schemaVersion;
    final byte[] key;
    final RealmProxyMediator schemaMediator = new CompositeMediator(new DefaultRealmModuleMediator());

    RealmConfiguration(File file, long schemaVersion, byte[] key) {
        realmFile = file;
        this.schemaVersion = schemaVersion;
        this.key = key;
    }

    /**
     * Stand-in for Realm's RealmConfiguration.Builder.
     */
    public static class Builder {
        private final File folder;
        private String fileName = "default.realm";
        private long schemaVersion;
        private byte[] key;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * A negative version is stored as given, whereas Realm's Builder throws
         * IllegalArgumentException for it.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            // A null key throws NullPointerException here, not Realm's IllegalArgumentException.
            if (key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes, not " + key.length);
            }
            this.key = key;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, fileName), schemaVersion, key);
        }
    }
}
