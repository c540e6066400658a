// Stand-in for Realm's TranslationRealmProxyInterface.
package io.realm;

import simply.learn.course.model.Progress;

public interface i {
    String a();

    void a(String text);

    void a(Progress progress);

    String b();

    void b(String text);

    Progress d();
}
