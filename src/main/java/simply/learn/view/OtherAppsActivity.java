/*
 * Shows a grid built from a list of languages and launches the app package of the tapped entry.
 * onCreate inflates the layout and fills the grid with a MoreAppsAdapter built from the languages
 * other than the default one, with the current language also passed in. A click listener reads the
 * tapped item's package name, logs a tracking event and hands the package to AppLauncher.
 */
package simply.learn.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import simply.learn.AppDefaults;
import simply.learn.catalog.Language;
import simply.learn.german.R;
import simply.learn.logic.AppLauncher;
import simply.learn.logic.MoreAppsAdapter;
import simply.learn.logic.MoreAppsFactory;
import simply.learn.logic.dialog.LanguageHelper;

public class OtherAppsActivity extends BaseActivity {
    /**
     * Kept so that the anonymous click listener can reach the activity, because inside the
     * listener, this refers to the listener itself.
     */
    Activity activity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_apps);

        GridView gridView = (GridView) findViewById(R.id.more_apps_gridview);
        // If the layout has no more_apps_gridview, the screen stays empty instead of crashing.
        if (gridView != null) {
            Language language = LanguageHelper.getCurrentLanguage(this);

            final MoreAppsAdapter adapter = new MoreAppsAdapter(this, LanguageHelper.getOtherLanguages(AppDefaults.defaultLanguage), new MoreAppsFactory(this), language);
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressWarnings("rawtypes")
                @Override
                public void onItemClick(AdapterView parent, View v, int position, long id) {
                    // position indexes the adapter's items directly, so the adapter's order must
                    // match the grid cells.
                    String packageName = adapter.getItemAt(position).getPackageName();
                    tracker.trackEvent("clickOtherApp", "others", packageName);
                    AppLauncher.launch(activity, packageName);
                }
            });
        }
    }
}
