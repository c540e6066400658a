package simply.learn.logic;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class StringConverter {
    /**
     * Both methods go through ISODateTimeFormat.dateTime(); change them together so stored strings still parse.
     */
    public static String serialize(DateTime time) {
        return ISODateTimeFormat.dateTime().print(time);
    }

    public static DateTime deserialize(String time) {
        return ISODateTimeFormat.dateTime().parseDateTime(time);
    }
}
