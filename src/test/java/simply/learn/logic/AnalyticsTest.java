/*
 * Tests the analytics and rate-prompt behaviour of the start screen. Screen hits are read back
 * from the application's trackers, Flurry events from FlurryAgent's logged list, and the rate
 * prompt is driven by the "apprater" shared preferences. setUp empties the repository and the
 * Flurry event list so that each test counts from zero.
 */
package simply.learn.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Pair;

import com.flurry.android.FlurryAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import simply.learn.catalog.StudyRepository;
import simply.learn.logic.analytics.TrackerId;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.DeviceName;
import simply.learn.view.StartTabActivity;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        StudyRepository.getInstance().setCatalog(new ArrayList<>(), new ArrayList<>());
        FlurryAgent.getLoggedEvents().clear();
    }

    private StartTabActivity launch() {
        return Robolectric.buildActivity(StartTabActivity.class).setup().get();
    }

    /**
     * Scans every hit and keeps the last screenview whose screen name is StartTabActivity. It
     * returns null if there is none.
     */
    private Map<String, String> startScreenHit(TrackerId id) {
        Map<String, String> found = null;
        for (Map<String, String> hit : ((MyApplication) RuntimeEnvironment.getApplication()).getTracker(id, false).getHits()) {
            if ("screenview".equals(hit.get("&t")) && StartTabActivity.class.getName().equals(hit.get("&cd"))) {
                found = hit;
            }
        }
        return found;
    }

    @Test
    public void screenHitCarriesAppAndDeviceDimensions() {
        launch();
        Map<String, String> hit = startScreenHit(TrackerId.APP_TRACKER);
        // Custom dimensions: cd2 is "1", cd3 is "1.0", cd7 is a seed from 0 to 99, cd8 and cd9 are
        // the OS release and SDK level, and cd10 is "1".
        assertEquals("1", hit.get("&cd2"));
        assertEquals("1.0", hit.get("&cd3"));
        int seed = Integer.parseInt(hit.get("&cd7"));
        assertTrue(seed >= 0 && seed < 100);
        assertEquals(Build.VERSION.RELEASE, hit.get("&cd8"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), hit.get("&cd9"));
        assertEquals("1", hit.get("&cd10"));
        Map<String, String> global = startScreenHit(TrackerId.GLOBAL_TRACKER);
        // The global tracker's hit differs only by tracking id. Copying the id over lets the two
        // whole maps be compared in one step.
        global.put("&tid", hit.get("&tid"));
        assertEquals(hit, global);
    }

    @Test
    public void flurryEventCarriesParamsAndDevicePairsAndEvenCountIsDropped() {
        Analytics.logEvent("BadgeUnlocked", "Badge", "Quiz master");
        List<Pair<String, Map<String, String>>> events = FlurryAgent.getLoggedEvents();
        assertEquals(1, events.size());
        assertEquals("BadgeUnlocked", events.get(0).first);
        Map<String, String> params = events.get(0).second;
        // One caller pair, Badge with Quiz master, plus four device entries gives 5 parameters.
        assertEquals(5, params.size());
        assertEquals("Quiz master", params.get("Badge"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), params.get("Android version"));
        assertEquals(new DeviceName().getDeviceName(), params.get("Device name"));
        assertEquals(Locale.getDefault().getLanguage(), params.get("Device language"));
        assertEquals(Locale.getDefault().getCountry(), params.get("Device country"));

        // With only the name and a key, the argument count is even. The event is not recorded, and
        // a warning appears under the Logger tag instead.
        Analytics.logEvent("BadgeUnlocked", "Badge");
        assertEquals(1, events.size());
        assertTrue(ShadowLog.getLogsForTag("Logger").get(0).msg.contains("was 10"));
    }

    /**
     * Writes a launch count and a first-launch time set hoursSinceFirstLaunch hours back (3600000
     * ms per hour), then launches. It returns how many dialogs that launch showed.
     */
    private int launchWith(long launchCount, long hoursSinceFirstLaunch) {
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit()
                .putLong("launch_count", launchCount)
                .putLong("date_firstlaunch", System.currentTimeMillis() - hoursSinceFirstLaunch * 3600000L)
                .commit();
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        return ShadowDialog.getShownDialogs().size() - shown;
    }

    @Test
    public void ratePromptIsDueAfterFiveLaunchesAnd72HoursAndNeverAgain() {
        // A stored count of 3 shows nothing even after 73 hours. A count of 4 shows nothing at 71
        // hours. A count of 4 at 73 hours shows the prompt once.
        assertEquals(0, launchWith(3, 73));
        assertEquals(0, launchWith(4, 71));
        assertEquals(1, launchWith(4, 73));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate it", shadowOf(prompt).getTitle().toString());
        assertEquals("Do you like the app? Please rate it.", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click so that the store intent is started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=simply.learn.german", store.getDataString());

        // After the user has rated, even 9 launches and 100 hours show no prompt.
        assertEquals(0, launchWith(9, 100));
    }
}
