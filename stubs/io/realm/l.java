// Stand-in for Realm's ProgressRealmProxyInterface.
package io.realm;

import java.util.Date;

public interface l {
    int a();

    void a(float value);

    void a(int value);

    void a(String value);

    void a(Date value);

    void a(boolean value);

    String b();

    void b(int value);

    void b(boolean value);

    void c(int value);

    int d();

    void d(int value);

    void e(int value);

    boolean e();

    boolean f();

    int g();

    float h();

    int i();

    int j();

    Date k();
}
