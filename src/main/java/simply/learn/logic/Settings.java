/*
 * Reads the user's preferences from the default SharedPreferences and turns phrases into display
 * text under them. It also reports package, installer and device facts. Numeric preferences are
 * stored as strings and parsed on every read. getRandomSeed is the only method that writes a
 * preference: it stores its value once and reuses it afterwards.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Random;

import simply.learn.catalog.PhraseItem;
import simply.learn.logic.dialog.LanguageHelper;

/**
 * The user's preferences (see res/xml/preferences.xml), how phrases are shown under them, and the
 * app and device facts that analytics sends.
 */
public class Settings {
    private Context context;
    private SharedPreferences prefs;

    public Settings(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The code of the translation language; the app language until the user picks one.
     */
    public String getLanguage() {
        return prefs.getString("pref_language", LanguageHelper.getAppLanguageCode());
    }

    public int getSoundPref() {
        // A stored value that is not an integer makes parseInt throw NumberFormatException. The
        // default "1" means sound is on.
        return Integer.parseInt(prefs.getString("pref_sound", "1"));
    }

    public boolean isSoundEnabled(int soundPref) {
        // Any nonzero value counts as enabled, not only 1.
        return soundPref != 0;
    }

    public float getTextSize() {
        // The text size is parsed the same way, with a default of 18. A non-numeric value throws
        // NumberFormatException.
        return Float.parseFloat(prefs.getString("pref_textSize", "18"));
    }

    public boolean showRomanization() {
        return prefs.getBoolean("pref_romanization", true);
    }

    public String formatPhrase(PhraseItem phrase) {
        // This shows the phrase and its romanization only, with the translation hidden.
        return formatPhraseText(phrase, true);
    }

    /**
     * The phrase, its romanization where shown, and unless hidden its translation, a line each.
     */
    public String formatPhraseText(PhraseItem phrase, boolean hideTranslation) {
        String text = phrase.getText();
        // An empty or null transcript adds no line. For example, text "Hallo" with an empty
        // transcript and hideTranslation false gives "Hallo\nHello" when the translation is
        // "Hello".
        if (showRomanization() && !TextUtils.isEmpty(phrase.getTranscript())) {
            text += "\n" + phrase.getTranscript();
        }
        return hideTranslation ? text : text + "\n" + phrase.getTranslation();
    }

    public String getAnswerText(PhraseItem phrase, boolean translation) {
        return translation ? phrase.getTranslation() : phrase.getText();
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // Returns -1 when the package lookup failed.
        return info == null ? -1 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? null : info.versionName;
    }

    public String getInstallerPackage() {
        // This can return null when no installer is recorded for the package.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public String getInstallerSource() {
        // getInstallSourceInfo exists only from API level 30 (R), so older devices get null
        // instead of a crash.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }
        try {
            return context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getOriginatingPackageName();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The virtual machine that runs the app.
     */
    public String getEngine() {
        return System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version");
    }

    /**
     * A number from 0 to 99 drawn once per install, to split users into groups.
     */
    public int getRandomSeed() {
        if (!prefs.contains("random_seed")) {
            // nextInt(100) draws a value from 0 to 99. apply() updates the in-memory preferences
            // at once, so the getInt below already sees the new value and its 0 default is not
            // used.
            prefs.edit().putInt("random_seed", new Random().nextInt(100)).apply();
        }
        return prefs.getInt("random_seed", 0);
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The launches AppRater has counted.
     */
    public long getAppLaunchCount() {
        // This reads the separate "apprater" preferences file, opened in mode 0 (private). It
        // gives 0 before any launch has been counted.
        return context.getSharedPreferences("apprater", 0).getLong("launch_count", 0);
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
