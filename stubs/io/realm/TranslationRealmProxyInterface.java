// Stand-in for Realm's TranslationRealmProxyInterface.
package io.realm;

import simply.learn.course.model.Progress;

public interface TranslationRealmProxyInterface {
    String realmGet$source();

    void realmSet$source(String text);

    String realmGet$target();

    void realmSet$target(String text);

    Progress realmGet$card();

    void realmSet$card(Progress progress);
}
