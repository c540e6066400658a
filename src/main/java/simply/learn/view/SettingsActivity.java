/*
 * Shows a SettingsFragment as the whole content view. The fragment is connected to the preference
 * store only while the screen is in the foreground: it is registered as a change listener in
 * onResume and unregistered in onPause. A Flurry session spans the time from onStart to onStop.
 */
package simply.learn.view;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class SettingsActivity extends BaseActivity {

    private SettingsFragment settingsFragment;

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsFragment = new SettingsFragment();
        // The fragment is kept in a field because onResume and onPause need the same instance to
        // register and unregister it.
        getFragmentManager().beginTransaction().replace(android.R.id.content, settingsFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackScreen(getLocalClassName());
        settingsFragment
                .getPreferenceScreen()
                .getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(settingsFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        settingsFragment
                .getPreferenceScreen()
                .getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(settingsFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database inherited from BaseActivity is closed when this screen is destroyed.
        database.close();
    }
}
