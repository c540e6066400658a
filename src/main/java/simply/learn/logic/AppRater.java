/*
 * Decides on each launch whether to show the rating dialog, keeping a launch counter, the first
 * launch time and an opt-out flag in the "apprater" shared preferences. Once a fixed cutoff date
 * has passed, the dialog appears after at least five launches and 72 hours since the first
 * recorded launch. After that it is never shown again.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.GregorianCalendar;

import simply.learn.logic.dialog.ProgressTracker;

public class AppRater {
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public void onLaunch(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("apprater", 0);
        editor = prefs.edit();
        Date changeDate = new GregorianCalendar(2016, 1, 28).getTime();
        // Before the cutoff the method returns early, so those launches are not counted at all.
        if(!changeDate.before(new Date())) {
            return;
        }
        if (shouldPrompt()) {
            showRatePrompt();
        }
    }

    private boolean shouldPrompt() {
        if (!prefs.getBoolean("dontshowagain", false)) {
            Long launchCount = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launchCount);
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            editor.apply();
            // 72 * 60 * 60 * 1000 is 259,200,000 ms, three days, which fits in int before being
            // added to the long launch time.
            return launchCount >= 5 && System.currentTimeMillis() >= date_firstLaunch + (72 * 60 * 60 * 1000);
        }
        return false;
    }

    private void showRatePrompt() {
        ProgressTracker.ratingAfterInstall(context).show();
        editor.putBoolean("dontshowagain", true);
        editor.apply();
    }

}
