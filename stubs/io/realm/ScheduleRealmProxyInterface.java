// Stand-in for Realm's ScheduleRealmProxyInterface.
package io.realm;

import java.util.Date;

public interface ScheduleRealmProxyInterface {
    int a();

    void a(int dayCount);

    void a(Date reminderDate);

    int b();

    void b(int goal);

    Date d();
}
