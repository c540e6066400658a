/*
 * Builds the whole catalog from the realm in one pass and then hands it to StudyRepository. For
 * each Progress, it picks the settings' translation language, falling back to English for that
 * phrase alone. It then builds a PhraseItem with PhraseBuilder and a Card from the Progress's
 * scheduling fields. Phrases and cards are appended in the same iteration, so index i of one list
 * pairs with index i of the other.
 */
package simply.learn.logic.data;

import android.content.Context;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import simply.learn.AppDefaults;
import simply.learn.catalog.Card;
import simply.learn.catalog.CatalogSource;
import simply.learn.catalog.Language;
import simply.learn.catalog.PhraseBuilder;
import simply.learn.catalog.PhraseItem;
import simply.learn.catalog.StudyRepository;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Translation;
import simply.learn.logic.Settings;
import simply.learn.logic.dialog.LanguageHelper;

/**
 * Builds every phrase of the installed course, translated into the language the settings name
 * (English where the course has no such translation), with its study card, into StudyRepository.
 */
public class CatalogLoader {
    private Context context;
    private Realm database;
    private CatalogSource source;
    private Settings settings;

    public CatalogLoader(Context context, Realm database, CatalogSource source, Settings settings) {
        this.context = context;
        this.database = database;
        this.source = source;
        this.settings = settings;
    }

    public void load() {
        // chosen may be null when the stored code matches no language. Every phrase then falls
        // back to English.
        Language chosen = LanguageHelper.getLanguageForCode(settings.getLanguage());
        List<PhraseItem> phrases = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        // Each Progress costs three translation lookups and one word-map lookup. Each lookup scans
        // all objects of that type in the realm.
        for (Progress progress : source.getProgress(database)) {
            Language translationLanguage = chosen;
            Translation translation = chosen == null ? null : source.getTranslation(database, progress, chosen.getCode());
            // The fallback is decided per phrase, so one catalog can mix the chosen language with
            // English.
            if (translation == null) {
                translationLanguage = Language.ENGLISH;
                // The English translation can itself be null and is passed on as is.
                translation = source.getTranslation(database, progress, Language.ENGLISH.getCode());
            }
            // The German course has no speaker-dependent forms and no transcript.
            PhraseItem phrase = new PhraseBuilder(context, false, AppDefaults.defaultLanguage, translationLanguage)
                    .build(progress, source.getTranslation(database, progress, AppDefaults.defaultLanguage.getCode()),
                            translation, null, null, null, source.getWordMap(database, progress));
            // A null review date stays null on the card. getCardsToStudy treats such a card as
            // due.
            Date reviewed = progress.getLastReviewDate();
            Card card = new Card(phrase, progress.getEFactor(), progress.getInterval(), progress.getCount(),
                    reviewed == null ? null : new DateTime(reviewed));
            // The card copies learning mode from the built phrase, so the two start out in
            // agreement.
            card.setLearningMode(phrase.isLearningMode());
            phrases.add(phrase);
            cards.add(card);
        }
        // Both lists replace the repository's lists in a single call, and they are only published
        // after every phrase is built.
        StudyRepository.getInstance().setCatalog(phrases, cards);
    }
}
