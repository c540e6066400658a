/*
 * Realm model for a study schedule: a day count, a goal and a reminder date. The public getters
 * and setters forward to the realmGet$/realmSet$ methods of ScheduleRealmProxyInterface, which
 * alone touch the fields; a new instance holds 0, 0 and null.
 */
package simply.learn.course.model;

import io.realm.RealmObject;
import io.realm.ScheduleRealmProxyInterface;

import java.util.Date;

public class Schedule extends RealmObject implements ScheduleRealmProxyInterface {

    private int dayCount;

    private int goal;

    /**
     * Stays null until setReminderDate or realmSet$reminderDate is called.
     */
    private Date reminderDate;

    public int getDayCount() {
        return realmGet$dayCount();
    }

    public void setDayCount(int dayCount) {
        realmSet$dayCount(dayCount);
    }

    public int getGoal() {
        return realmGet$goal();
    }

    public void setGoal(int goal) {
        realmSet$goal(goal);
    }

    public Date getReminderDate() {
        return realmGet$reminderDate();
    }

    public void setReminderDate(Date reminderDate) {
        realmSet$reminderDate(reminderDate);
    }

    @Override
    public int realmGet$dayCount() {
        return dayCount;
    }

    @Override
    public void realmSet$dayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    @Override
    public void realmSet$reminderDate(Date reminderDate) {
        this.reminderDate = reminderDate;
    }

    @Override
    public int realmGet$goal() {
        return goal;
    }

    @Override
    public void realmSet$goal(int goal) {
        this.goal = goal;
    }

    @Override
    public Date realmGet$reminderDate() {
        return reminderDate;
    }
}
