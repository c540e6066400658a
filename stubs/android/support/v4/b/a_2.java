// Stands in for the support library's ContextCompat colour lookup.
package android.support.v4.b;

import android.content.Context;

public class a_2 {

    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
