/*
 * Tests the catalog that exists after the start activity launches: how the realm is seeded and
 * kept, phrase lookup and search, PhraseBuilder's text rules, and how categories lock. The @Before
 * method empties the repository singleton and launches StartTabActivity. Every test relies on that
 * launch having filled both the realm and the catalog. The lock tests write to the default shared
 * preferences, where one flag unlocks a single category and another unlocks them all.
 */
package simply.learn.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import simply.learn.course.Course;
import simply.learn.course.model.Phrase;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Translation;
import simply.learn.data.CourseSource;
import simply.learn.logic.loader.CourseLoader;
import simply.learn.view.StartTabActivity;

@RunWith(RobolectricTestRunner.class)
public class CourseCatalogTest {
    private Activity activity;
    /**
     * The process-wide singleton, the same object the launched activity fills.
     */
    private StudyRepository repository = StudyRepository.getInstance();

    @Before
    public void startApp() {
        repository.setCatalog(new ArrayList<PhraseItem>(), new ArrayList<Card>());
        activity = Robolectric.buildActivity(StartTabActivity.class).setup().get();
    }

    @Test
    public void freshInstallFillsRealmAndCatalogAndSecondStartKeepsTheRealm() {
        Realm realm = Realm.getDefaultInstance();
        // A fresh install holds 40 Progress rows.
        assertEquals(40, realm.allObjects(Progress.class).size());
        for (CategoryType type : CategoryType.values()) {
            // Types with no style have no phrases. Each styled type has 5 phrases.
            int expected = type.getStyle() == null ? 0 : 5;
            assertEquals(type.name(), expected, repository.getPhrases(type, activity).size());
        }
        PhraseItem first = repository.getPhrases(CategoryType.GREETINGS, activity).get(0);
        assertEquals("Guten Morgen", first.getText());
        assertEquals("Good morning", first.getTranslation());
        // Index 1 pairs the second German word, "Morgen", with its gloss "morning".
        assertEquals("Morgen", first.getWords().get(1).getWord());
        assertEquals("morning", first.getWords().get(1).getEnglish());

        final Progress progress = first.findProgress(realm);
        // Realm changes must run inside a transaction. Marking this phrase completed gives the
        // test a value to look for after the reload.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                progress.setCompleted(true);
            }
        });
        realm.close();
        // Runs the loader a second time. The count stays 40 and the completed flag survives, so
        // the second start keeps the existing rows instead of seeding new ones.
        new CourseLoader(activity.getApplication(), Course.GERMAN, new CourseSource()).start(true);
        realm = Realm.getDefaultInstance();
        assertEquals(40, realm.allObjects(Progress.class).size());
        assertTrue(first.findProgress(realm).isCompleted());
        realm.close();
    }

    @Test
    public void searchMatchesTextOrTranslationIgnoringCase() {
        assertEquals("Guten Morgen", repository.search("MORGEN").get(0).getText());
        assertEquals("Die Rechnung, bitte", repository.search("bill").get(0).getText());
        // A whitespace-only query returns no matches rather than every phrase.
        assertTrue(repository.search("  ").isEmpty());
        assertTrue(repository.search("xyz").isEmpty());
    }

    @Test
    public void phraseBuilderPairsWordsKeepsSpacesAndAppliesTextRules() {
        Progress progress = new Progress();
        // "de001.mp3" is 9 characters long. The builder requires a sound file name of that length.
        progress.realmSet$phrase("de001.mp3");
        // The score carries the category id, which the builder turns back into BASICS.
        progress.realmSet$score(CategoryType.BASICS.getId());
        Phrase words = new Phrase();
        // Comma-separated glosses, one for each German word: three words and three glosses.
        words.realmSet$text("I,understand,not");

        PhraseItem item = new PhraseBuilder(activity, false, Language.GERMAN, Language.ENGLISH)
                .build(progress, text("Ich verstehe nicht"), text("I don't understand"), null, null, null, words);
        assertEquals("Ich verstehe nicht", item.getText());
        assertEquals(3, item.getWords().size());
        assertEquals("understand", item.getWords().get(1).getEnglish());
        assertNull(item.getTranscript());
        assertEquals(CategoryType.BASICS, item.getCategory());
        assertTrue(item.getSoundResource() != 0);

        PhraseItem thai = new PhraseBuilder(activity, false, Language.GERMAN, Language.THAI)
                .build(progress, text("Ich verstehe nicht"), text("ฉัน ไม่ เข้าใจ"), null, null, null, words);
        // For a Thai translation the spaces are removed and no word list is built.
        assertEquals("ฉันไม่เข้าใจ", thai.getTranslation());
        assertNull(thai.getWords());

        // Two glosses for three German words makes the builder throw IllegalArgumentException.
        words.realmSet$text("I,understand");
        try {
            new PhraseBuilder(activity, false, Language.GERMAN, Language.ENGLISH)
                    .build(progress, text("Ich verstehe nicht"), text("I don't"), null, null, null, words);
            fail("word counts differ");
        } catch (IllegalArgumentException expected) {
        }
        // "de01.mp3" has 8 characters, which makes the builder throw IllegalStateException. The
        // word list is null, so this check does not depend on the word rule.
        progress.realmSet$phrase("de01.mp3");
        try {
            new PhraseBuilder(activity, false, Language.GERMAN, Language.ENGLISH)
                    .build(progress, text("Ja"), text("Yes"), null, null, null, null);
            fail("sound file name is not 9 characters");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void categoriesLockWithTheirTrackUnlessPremiumOrBoughtAlone() {
        assertFalse(CategoryType.GREETINGS.isLocked(activity));
        assertFalse(CategoryType.FAVORITE.isLocked(activity));
        assertTrue(CategoryType.HOTEL.isLocked(activity));

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(CategoryType.HOTEL.getSku() + "Unlocked", true).commit();
        assertFalse(CategoryType.HOTEL.isLocked(activity));
        assertTrue(CategoryType.SHOPPING.isLocked(activity));

        // isPremium unlocks every category, including those with no per-category flag set.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isPremium", true).commit();
        assertFalse(CategoryType.SHOPPING.isLocked(activity));
        assertFalse(CategoryType.EMERGENCY.isLocked(activity));
    }

    @Test
    public void scoresMapToCategoriesAndSkusToSoldCategories() {
        // Score 1 maps to GREETINGS and 101 to FAILED_IN_QUIZ. Score 99 matches no type and gives
        // null.
        assertEquals(CategoryType.GREETINGS, CategoryType.fromScore(1));
        assertEquals(CategoryType.FAILED_IN_QUIZ, CategoryType.fromScore(101));
        assertNull(CategoryType.fromScore(99));
        List<String> skus = CategoryType.getSkus();
        // Four categories are sold on their own. Free ones such as GREETINGS have no SKU.
        assertEquals(4, skus.size());
        assertTrue(skus.contains(CategoryType.SMALL_TALK.getSku()));
        assertNull(CategoryType.GREETINGS.getSku());
    }

    /**
     * Builds an unmanaged Translation with only its source text set, which is all that
     * PhraseBuilder reads here.
     */
    private static Translation text(String source) {
        Translation translation = new Translation();
        translation.realmSet$source(source);
        return translation;
    }
}
