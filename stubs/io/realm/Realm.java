// Stand-in for Realm's Realm. Instances of one file share one in-memory store, read from the file
// on first open and saved to it (Java serialization, AES/GCM when keyed) on each commit.
package io.realm;

import io.realm.internal.android.AndroidLogger;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.log.RealmLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Instances can be used on any thread here, while Realm refuses access from a thread other than
 * the one that opened it.
 */
public class Realm {
    private static final Map<String, Store> stores = new HashMap<String, Store>();
    private static RealmConfiguration defaultConfiguration;

    static {
        RealmLog.add(new AndroidLogger());
    }

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration config, Store store) {
        configuration = config;
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration config) {
        defaultConfiguration = config;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    /**
     * A file already open with another key (or none) is refused, as is a file saved with another key.
     */
    public static Realm getInstance(RealmConfiguration config) {
        String path = config.realmFile.getAbsolutePath();
        synchronized (Realm.class) {
            Store store = stores.get(path);
            if (store == null) {
                store = new Store(config.key, read(config));
                stores.put(path, store);
            } else if (!Arrays.equals(store.key, config.key)) {
                throw new IllegalArgumentException("Wrong key for " + path);
            }
            store.count++;
            // The schema is never compared with what the file holds, so no migration is ever
            // required, unlike Realm.
            for (Class<? extends RealmModel> clazz : config.schemaMediator.getModelClasses()) {
                config.schemaMediator.getTableName(clazz);
                config.schemaMediator.validateTable(clazz, store.group);
                config.schemaMediator.createTable(clazz, store.group);
            }
            RealmLog.d("Opened " + path);
            return new Realm(config, store);
        }
    }

    public void close() {
        synchronized (Realm.class) {
            if (closed) {
                RealmLog.w("Realm " + configuration.realmFile + " was closed already");
                return;
            }
            closed = true;
            if (--store.count == 0) {
                stores.remove(configuration.realmFile.getAbsolutePath());
            }
        }
    }

    /**
     * Runs the transaction and saves the store. If it throws, the store is read back from the file.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (Throwable t) {
                store.group = read(configuration);
                throw t;
            } finally {
                inTransaction = false;
            }
            write();
        }
    }

    public <E extends RealmModel> List<E> allObjects(Class<E> clazz) {
        // A fresh list snapshot, unlike Realm's live RealmResults, which update as the data
        // changes.
        List<E> list = new ArrayList<E>();
        for (RealmModel row : configuration.schemaMediator.createTable(clazz, store.group).getRows()) {
            list.add(clazz.cast(row));
        }
        return list;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        if (!inTransaction) {
            throw new IllegalStateException("copyToRealm needs a transaction");
        }
        return configuration.schemaMediator.copyOrUpdate(this, object, false, new IdentityHashMap<RealmModel, RealmModel>());
    }

    ImplicitTransaction getTransaction() {
        return store.group;
    }

    /**
     * File format: byte 0 and the serialized group, or byte 1, a 12-byte IV and the encrypted group.
     */
    private static ImplicitTransaction read(RealmConfiguration config) {
        File file = config.realmFile;
        if (!file.exists()) {
            return new ImplicitTransaction();
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            if ((data[0] == 1) != (config.key != null)) {
                throw new IllegalArgumentException("Wrong key for " + file);
            }
            int start = 1;
            if (config.key != null) {
                data = cipher(Cipher.DECRYPT_MODE, config.key, Arrays.copyOfRange(data, 1, 13))
                        .doFinal(data, 13, data.length - 13);
                start = 0;
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data, start, data.length - start)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws ClassNotFoundException {
                    return Class.forName(desc.getName(), false, Realm.class.getClassLoader());
                }
            };
            return (ImplicitTransaction) in.readObject();
        } catch (GeneralSecurityException ex) {
            throw new IllegalArgumentException("Wrong key for " + file, ex);
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException("Cannot read " + file, ex);
        }
    }

    private void write() {
        try {
            // Each commit rewrites the whole file, whereas Realm writes only the changes.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(store.group);
            out.close();
            byte[] data = bytes.toByteArray();
            byte[] head = {0};
            if (configuration.key != null) {
                head = new byte[13];
                head[0] = 1;
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                System.arraycopy(iv, 0, head, 1, 12);
                data = cipher(Cipher.ENCRYPT_MODE, configuration.key, iv).doFinal(data);
            }
            try (FileOutputStream file = new FileOutputStream(configuration.realmFile)) {
                file.write(head);
                file.write(data);
            }
        } catch (IOException | GeneralSecurityException ex) {
            throw new IllegalStateException("Cannot write " + configuration.realmFile, ex);
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Only the first 32 bytes of the key are used, unlike Realm, whose encryption uses a
        // 64-byte key.
        cipher.init(mode, new SecretKeySpec(key, 0, 32, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    /**
     * Stand-in for Realm's Realm.Transaction: the work done inside executeTransaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static class Store {
        final byte[] key;
        ImplicitTransaction group;
        int count;

        Store(byte[] key, ImplicitTransaction group) {
            this.key = key;
            this.group = group;
        }
    }
}
