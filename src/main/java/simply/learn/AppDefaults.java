/*
 * Holds the language the app uses by default, set to German.
 */
package simply.learn;

import simply.learn.catalog.Language;

public final class AppDefaults  {
    public static final Language defaultLanguage = Language.GERMAN;
}
