// Stand-in for Realm's ScheduleRealmProxyInterface.
package io.realm;

import java.util.Date;

public interface ScheduleRealmProxyInterface {
    int realmGet$dayCount();

    void realmSet$dayCount(int dayCount);

    void realmSet$reminderDate(Date reminderDate);

    int realmGet$goal();

    void realmSet$goal(int goal);

    Date realmGet$reminderDate();
}
