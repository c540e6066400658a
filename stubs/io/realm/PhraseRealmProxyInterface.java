// Stand-in for Realm's PhraseRealmProxyInterface.
package io.realm;

import simply.learn.course.model.Progress;

public interface PhraseRealmProxyInterface {
    String a();

    void a(String text);

    void a(Progress progress);

    String b();

    void b(String translation);

    void c(String pronunciation);

    String d();

    Progress e();
}
