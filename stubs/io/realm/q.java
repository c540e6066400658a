// Stand-in for Realm's Realm. Instances of one file share one in-memory store, read from the file
// on first open and saved to it (Java serialization, AES/GCM when keyed) on each commit.
package io.realm;

import io.realm.internal.android.AndroidLogger;
import io.realm.internal.log.RealmLog;
import io.realm.internal.f;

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

public class q {
    private static final Map<String, Store> d = new HashMap<String, Store>();
    private static x e;

    static {
        RealmLog.add(new AndroidLogger());
    }

    private final x a;
    private final Store b;
    private boolean c;
    private boolean closed;

    private q(x config, Store store) {
        a = config;
        b = store;
    }

    public static void setDefaultConfiguration(x config) {
        e = config;
    }

    public static q l() {
        if (e == null) {
            throw new IllegalStateException("Call setDefaultConfiguration() first");
        }
        return getInstance(e);
    }

    /**
     * A file already open with another key (or none) is refused, as is a file saved with another key.
     */
    public static q getInstance(x config) {
        String path = config.a.getAbsolutePath();
        synchronized (q.class) {
            Store store = d.get(path);
            if (store == null) {
                store = new Store(config.c, read(config));
                d.put(path, store);
            } else if (!Arrays.equals(store.key, config.c)) {
                throw new IllegalArgumentException("Wrong key for " + path);
            }
            store.count++;
            for (Class<? extends ad> clazz : config.d.a()) {
                config.d.a(clazz);
                config.d.b(clazz, store.group);
                config.d.a(clazz, store.group);
            }
            RealmLog.d("Opened " + path);
            return new q(config, store);
        }
    }

    public void close() {
        synchronized (q.class) {
            if (closed) {
                RealmLog.w("Realm " + a.a + " was closed already");
                return;
            }
            closed = true;
            if (--b.count == 0) {
                d.remove(a.a.getAbsolutePath());
            }
        }
    }

    /**
     * Runs the transaction and saves the store. If it throws, the store is read back from the file.
     */
    public void a(r transaction) {
        synchronized (b) {
            c = true;
            try {
                transaction.a(this);
            } catch (Throwable t) {
                b.group = read(a);
                throw t;
            } finally {
                c = false;
            }
            write();
        }
    }

    public <E extends ad> List<E> allObjects(Class<E> clazz) {
        List<E> list = new ArrayList<E>();
        for (ad row : a.d.a(clazz, b.group).a()) {
            list.add(clazz.cast(row));
        }
        return list;
    }

    public <E extends ad> E copyToRealm(E object) {
        if (!c) {
            throw new IllegalStateException("copyToRealm needs a transaction");
        }
        return a.d.a(this, object, false, new IdentityHashMap<ad, ad>());
    }

    f c() {
        return b.group;
    }

    /**
     * File format: byte 0 and the serialized group, or byte 1, a 12-byte IV and the encrypted group.
     */
    private static f read(x config) {
        File file = config.a;
        if (!file.exists()) {
            return new f();
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            if ((data[0] == 1) != (config.c != null)) {
                throw new IllegalArgumentException("Wrong key for " + file);
            }
            int start = 1;
            if (config.c != null) {
                data = cipher(Cipher.DECRYPT_MODE, config.c, Arrays.copyOfRange(data, 1, 13))
                        .doFinal(data, 13, data.length - 13);
                start = 0;
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data, start, data.length - start)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws ClassNotFoundException {
                    return Class.forName(desc.getName(), false, q.class.getClassLoader());
                }
            };
            return (f) in.readObject();
        } catch (GeneralSecurityException ex) {
            throw new IllegalArgumentException("Wrong key for " + file, ex);
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException("Cannot read " + file, ex);
        }
    }

    private void write() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(b.group);
            out.close();
            byte[] data = bytes.toByteArray();
            byte[] head = {0};
            if (a.c != null) {
                head = new byte[13];
                head[0] = 1;
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                System.arraycopy(iv, 0, head, 1, 12);
                data = cipher(Cipher.ENCRYPT_MODE, a.c, iv).doFinal(data);
            }
            try (FileOutputStream file = new FileOutputStream(a.a)) {
                file.write(head);
                file.write(data);
            }
        } catch (IOException | GeneralSecurityException ex) {
            throw new IllegalStateException("Cannot write " + a.a, ex);
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, 0, 32, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    private static class Store {
        final byte[] key;
        f group;
        int count;

        Store(byte[] key, f group) {
            this.key = key;
            this.group = group;
        }
    }
}
