// Stands in for Commons Lang's org.apache.commons.lang3.StringUtils, handing on to it.
package b.a.a.b;

import org.apache.commons.lang3.StringUtils;

public class a_2 {
    public static boolean b(CharSequence text) {
        return StringUtils.isNotBlank(text);
    }
}
