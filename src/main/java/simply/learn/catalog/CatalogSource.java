package simply.learn.catalog;

import java.util.List;

import io.realm.Realm;
import simply.learn.course.model.Phrase;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Translation;

/**
 * Reads the installed course from its realm: a Progress for each phrase, its Translations (target
 * is the language code) and its word map (a Phrase).
 */
public class CatalogSource {

    public List<Progress> getProgress(Realm realm) {
        return realm.allObjects(Progress.class);
    }

    /**
     * Returns null when the phrase has no text in that language.
     */
    public Translation getTranslation(Realm realm, Progress progress, String languageCode) {
        for (Translation translation : realm.allObjects(Translation.class)) {
            if (translation.getProgress() == progress && languageCode.equals(translation.realmGet$target())) {
                return translation;
            }
        }
        return null;
    }

    public Phrase getWordMap(Realm realm, Progress progress) {
        for (Phrase phrase : realm.allObjects(Phrase.class)) {
            if (phrase.getProgress() == progress) {
                return phrase;
            }
        }
        return null;
    }
}
