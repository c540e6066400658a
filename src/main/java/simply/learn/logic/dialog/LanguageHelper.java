/*
 * Maps between the Language catalog, Java locales and language codes, and builds the lists a
 * language picker needs. getSortedLocales keeps the catalog locales the device offers, minus the
 * default language, sorted by display name. getDisplayNames and getLanguageCodes walk that same
 * list, so their arrays line up index by index. The app locale comes from the device default,
 * while the current language and locale come from the stored setting, looked up by code.
 */
package simply.learn.logic.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import simply.learn.AppDefaults;
import simply.learn.catalog.Language;
import simply.learn.logic.Settings;

public class LanguageHelper {

    /**
     * Names are rendered in the locale of the stored language setting, so the same list reads
     * differently after the setting changes.
     */
    public static CharSequence[] getDisplayNames(Context context) {
        List languages = new ArrayList();

        for (Locale thisLocale : (List<Locale>) getSortedLocales(context)) {
            languages.add(thisLocale.getDisplayName(getCurrentLocale(context)));
        }
        return (CharSequence[]) languages.toArray(new CharSequence[languages.size()]);
    }

    /**
     * getCodeForLocale returns the code of the first Language, in enum order, whose locale equals
     * the entry, so position i here matches position i in getDisplayNames.
     */
    public static CharSequence[] getLanguageCodes(Context context) {
        List languageCodes = new ArrayList();

        for (Locale thisLocale : (List<Locale>) getSortedLocales(context)) {
            languageCodes.add(getCodeForLocale(thisLocale));
        }
        return (CharSequence[]) languageCodes.toArray(new CharSequence[languageCodes.size()]);
    }


    public static List getSortedLocales(final Context context) {

        // store available languages in output list
        List output = new ArrayList();

        // Catalog entries with no locale are skipped. The rest must match a device locale exactly
        // and must not be the default language.
        for (Language language : Language.values()) {
            Locale locale = language.getLocale();
            if (locale == null) {
                continue;
            }
            if (isAvailableLocale(locale)) { // locale is available on this device
                if (!language.equals(AppDefaults.defaultLanguage)) { // filter default language
                    output.add(locale);
                }
            }
        }

        // locale comparator
        Comparator comparator = new Comparator() {
            public int compare(Object a, Object b) {
                return compareLocales((Locale) a, (Locale) b);
            }

            // The current locale is read from settings again on every comparison, and the case of
            // the names is ignored, so "english" and "English" compare equal.
            int compareLocales(Locale a, Locale b) {
                return a.getDisplayName(getCurrentLocale(context)).compareToIgnoreCase(
                        b.getDisplayName(getCurrentLocale(context)));
            }
        };

        // sort languagelist using comparator
        Collections.sort(output, comparator);
        return output;
    }


    /**
     * Returns the selectable languages in enum order, except current.
     */
    public static List getOtherLanguages(Language current) {
        List otherLanguages = new ArrayList();
        for (Language language : Language.values()) {
            if (language.isSelectable()) {
                if (language != current) {
                    otherLanguages.add(language);
                }
            }
        }
        return otherLanguages;
    }

    /**
     * True only when some device locale has the same language and the same country. A locale with
     * an empty country therefore matches only device locales whose country is also empty.
     */
    private static boolean isAvailableLocale(Locale thisLocale) {
        boolean available = false;

        Locale[] available_locales = Locale.getAvailableLocales();
        for (Locale aLocale : available_locales) {
            if(aLocale==null){
                continue;
            }
            String avail_lang = aLocale.getLanguage();
            String avail_country = aLocale.getCountry();

            String country_lang = thisLocale.getLanguage();
            String country2_country = thisLocale.getCountry();


            if ((avail_lang.equals(country_lang)) && avail_country.equals(country2_country)) {
                available = true;
                break;
            }
        }
        return available;
    }

    //get locale from a language code
    public static Locale getLocaleForCode(String language) {
        Locale locale = null;
        if (language != null) {
            for (Language value : Language.values()) {
                if (language.equals(value.getCode())) {
                    return value.getLocale();
                }
            }
        }
        return locale;
    }

    /**
     * Same lookup as getLocaleForCode, but returns the Language itself, or null when nothing
     * matches.
     */
    public static Language getLanguageForCode(String language) {
        Language output = null;
        if (language != null) {
            for (Language value : Language.values()) {
                if (language.equals(value.getCode())) {
                    return value;
                }
            }
        }
        return output;
    }

    //get a language code from a locale
    public static String getCodeForLocale(Locale thisLocale) {
        String output = null;
        if (thisLocale != null) {
            for (Language value : Language.values()) {
                if (thisLocale.equals(value.getLocale())) {
                    return value.getCode();
                }
            }
        }
        return output;
    }

    public static boolean isSupportedCode(String languageCode) {
        boolean supported = false;
        Language[] values = Language.values();
        for (Language language : values) {
            if (language.getCode().equals(languageCode)) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    /**
     * Starts from the device default locale and maps Chinese in Taiwan, Hong Kong or Macau to
     * Locale.TRADITIONAL_CHINESE. It then falls back to Locale.ENGLISH when the device language
     * code is unsupported or equals the default language's code, so a device set to the default
     * language gets English.
     */
    public static Locale getAppLocale() {
        Locale locale = Locale.getDefault();
        Locale ourLocale = Locale.getDefault();
        String ourLanguageCode = ourLocale.getLanguage();
        if (Language.CHINESE.getCode().equals(ourLanguageCode)
                && (Arrays.asList("TW", "HK", "MO").contains(ourLocale.getCountry()))) {
            ourLocale = Locale.TRADITIONAL_CHINESE;
        } else{
            ourLocale = locale;
        }
        if (!isSupportedCode(ourLanguageCode) || ourLanguageCode.equals(AppDefaults.defaultLanguage.getCode())) {
            ourLocale = Locale.ENGLISH;
        }
        return ourLocale;
    }

    /**
     * Returns only the language part, for example "en" when getAppLocale fell back to
     * Locale.ENGLISH.
     */
    public static String getAppLanguageCode() {
        return LanguageHelper.getAppLocale().getLanguage();
    }

    /**
     * Reads the setting through a new Settings instance on each call.
     */
    public static String getLanguageSetting(Context activity) {
        return new Settings(activity).getLanguage();
    }

    /**
     * Both this and getCurrentLocale return null when the stored code matches no catalog entry.
     */
    public static Language getCurrentLanguage(Context activity){
        return LanguageHelper.getLanguageForCode(LanguageHelper.getLanguageSetting(activity));
    }

    public static Locale getCurrentLocale(Context activity){
        return LanguageHelper.getLocaleForCode(LanguageHelper.getLanguageSetting(activity));
    }

    public static String withStorePrefix(String identifier) {
        String prefix = "";
        if ("google".equals("amazon")) {
            prefix = AppDefaults.defaultLanguage.getCode() + "_";
        }
        return prefix + identifier;
    }
}
