package simply.learn.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import simply.learn.catalog.CatalogSource;
import simply.learn.german.R;
import simply.learn.logic.Settings;
import simply.learn.logic.data.CatalogLoader;
import simply.learn.logic.dialog.LanguageHelper;

/**
 * The preferences of res/xml/preferences.xml. A new translation language loads the catalog again,
 * so every screen shows the new translations.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        ListPreference language = (ListPreference) findPreference("pref_language");
        language.setEntries(LanguageHelper.getDisplayNames(getActivity()));
        language.setEntryValues(LanguageHelper.getLanguageCodes(getActivity()));
        language.setValue(new Settings(getActivity()).getLanguage());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("pref_language".equals(key)) {
            new CatalogLoader(getActivity(), ((BaseActivity) getActivity()).database, new CatalogSource(),
                    new Settings(getActivity())).load();
        }
    }
}
