// Stand-in for Realm's Logger: a(String) debug, b(String) warning, a(String, Throwable) error.
package io.realm.internal.b;

public interface a_2 {
    void a(String message);

    void b(String message);

    void a(String message, Throwable throwable);
}
