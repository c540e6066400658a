package simply.learn.logic;

import b.b.a.e.z;

public class StringConverter {
    /**
     * Both methods go through z.c(); change them together so stored strings still parse.
     */
    public static String serialize(b.b.a.b_2 time) {
        return z.c().a(time);
    }

    public static b.b.a.b_2 deserialize(String time) {
        return z.c().b(time);
    }
}
