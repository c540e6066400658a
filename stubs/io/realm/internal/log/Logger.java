// Stand-in for Realm's Logger: d(String) debug, w(String) warning, e(String, Throwable) error.
package io.realm.internal.log;

public interface Logger {
    void d(String message);

    void w(String message);

    void e(String message, Throwable throwable);
}
