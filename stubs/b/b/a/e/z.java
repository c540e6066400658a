// Stands in for Joda-Time's org.joda.time.format.ISODateTimeFormat, handing on to it.
package b.b.a.e;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import b.b.a.b_2;

public class z {
    private static final Formatter DATE_TIME = new Formatter(ISODateTimeFormat.dateTime());

    public static Formatter c() {
        return DATE_TIME;
    }

    // Stands in for Joda-Time's org.joda.time.format.DateTimeFormatter.
    public static class Formatter {
        private final DateTimeFormatter formatter;

        Formatter(DateTimeFormatter formatter) {
            this.formatter = formatter;
        }

        public String a(b_2 time) {
            return formatter.print(time.getMillis());
        }

        public b_2 b(String text) {
            return new b_2(formatter.parseDateTime(text));
        }
    }
}
