/*
 * Builds a readable device name from the build manufacturer and model, capitalizing only the first
 * letter.
 */
package simply.learn.logic.dialog;

import android.os.Build;

public class DeviceName {

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. Manufacturer "samsung" with model "SM-G900F" gives
        // "Samsung SM-G900F", while a model that already starts with the manufacturer is used
        // alone.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (!Character.isUpperCase(first)) {
            return Character.toUpperCase(first) + s.substring(1);
        } else {
            return s;
        }
    }
}
