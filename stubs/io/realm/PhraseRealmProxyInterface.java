// Stand-in for Realm's PhraseRealmProxyInterface.
package io.realm;

import simply.learn.course.model.Progress;

public interface PhraseRealmProxyInterface {
    String realmGet$text();

    void realmSet$text(String text);

    void realmSet$progress(Progress progress);

    String realmGet$translation();

    void realmSet$translation(String translation);

    void realmSet$pronunciation(String pronunciation);

    String realmGet$pronunciation();

    Progress realmGet$progress();
}
