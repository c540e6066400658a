package simply.learn.course.model;

import io.realm.RealmObject;
import io.realm.ScheduleRealmProxyInterface;

import java.util.Date;

/**
 * The named accessors route through the interface methods, as in Progress.
 */
public class Schedule extends RealmObject implements ScheduleRealmProxyInterface {

    private int dayCount;

    private int goal;

    private Date reminderDate;

    public int getDayCount() {
        return a();
    }

    /**
     * a(int) sets dayCount and a(Date) sets reminderDate. Overloads are told apart only by
     * parameter type.
     */
    public void setDayCount(int dayCount) {
        a(dayCount);
    }

    public int getGoal() {
        return b();
    }

    public void setGoal(int goal) {
        b(goal);
    }

    public Date getReminderDate() {
        return d();
    }

    public void setReminderDate(Date reminderDate) {
        a(reminderDate);
    }

    @Override
    public int a() {
        return dayCount;
    }

    @Override
    public void a(int dayCount) {
        this.dayCount = dayCount;
    }

    @Override
    public void a(Date reminderDate) {
        this.reminderDate = reminderDate;
    }

    @Override
    public int b() {
        return goal;
    }

    @Override
    public void b(int goal) {
        this.goal = goal;
    }

    @Override
    public Date d() {
        return reminderDate;
    }
}
