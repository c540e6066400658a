// Stands in for Joda-Time's org.joda.time.DateTime, wrapping the real one.
package b.b.a;

import org.joda.time.DateTime;

import java.util.Date;

public class b_2 {
    private final DateTime dateTime;

    public b_2() {
        this(new DateTime());
    }

    public b_2(Date date) {
        this(new DateTime(date));
    }

    public b_2(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public Date i() {
        return dateTime.toDate();
    }

    public b_2 plusDays(int days) {
        return new b_2(dateTime.plusDays(days));
    }

    public boolean isAfterNow() {
        return dateTime.isAfterNow();
    }

    public boolean isBefore(b_2 other) {
        return dateTime.isBefore(other.dateTime);
    }

    public long getMillis() {
        return dateTime.getMillis();
    }

    @Override
    public String toString() {
        return dateTime.toString();
    }
}
