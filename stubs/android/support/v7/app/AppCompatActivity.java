// Stands in for android.support.v7.app.AppCompatActivity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call, whereas AppCompatActivity returns the same object.
        return new FragmentManager(getFragmentManager());
    }
}
