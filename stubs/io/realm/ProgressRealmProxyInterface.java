// Stand-in for Realm's ProgressRealmProxyInterface.
package io.realm;

import java.util.Date;

public interface ProgressRealmProxyInterface {
    int realmGet$position();

    void realmSet$position(int value);

    String realmGet$phrase();

    void realmSet$phrase(String value);

    int realmGet$score();

    void realmSet$score(int value);

    boolean realmGet$learningMode();

    void realmSet$learningMode(boolean value);

    boolean realmGet$completed();

    void realmSet$completed(boolean value);

    int realmGet$streak();

    void realmSet$streak(int value);

    float realmGet$eFactor();

    void realmSet$eFactor(float value);

    int realmGet$interval();

    void realmSet$interval(int value);

    int realmGet$count();

    void realmSet$count(int value);

    Date realmGet$lastReviewDate();

    void realmSet$lastReviewDate(Date value);
}
