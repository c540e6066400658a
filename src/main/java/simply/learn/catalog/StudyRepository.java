package simply.learn.catalog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The loaded catalog: every phrase of the course and its study card, shared by all screens.
 * CatalogLoader fills it; it stays empty until then.
 */
public class StudyRepository {
    private static final StudyRepository instance = new StudyRepository();

    private List<PhraseItem> phrases = new ArrayList<>();
    private List<Card> cards = new ArrayList<>();

    public static StudyRepository getInstance() {
        return instance;
    }

    public boolean isEmpty() {
        return phrases.isEmpty();
    }

    /**
     * Replaces the catalog; cards.get(i) belongs to phrases.get(i).
     */
    public void setCatalog(List<PhraseItem> phrases, List<Card> cards) {
        this.phrases = phrases;
        this.cards = cards;
    }

    public List<PhraseItem> getAllPhrases() {
        return phrases;
    }

    public List<Card> getAllCards() {
        return cards;
    }

    public List<PhraseItem> getPhrases(Category category, Context context) {
        List<PhraseItem> result = new ArrayList<>();
        for (Card card : getCards(category, context)) {
            result.add(card.getPhrase());
        }
        return result;
    }

    /**
     * FAVORITE holds the phrases marked as favourites, FAILED_IN_QUIZ those last answered wrongly
     * in a quiz, every other category its own phrases.
     */
    public List<Card> getCards(Category category, Context context) {
        List<Card> result = new ArrayList<>();
        for (Card card : cards) {
            PhraseItem phrase = card.getPhrase();
            if (category == CategoryType.FAVORITE ? phrase.isCompleted()
                    : category == CategoryType.FAILED_IN_QUIZ ? phrase.getStreak() < 0
                    : phrase.getCategory() == category) {
                result.add(card);
            }
        }
        return result;
    }

    /**
     * The track's cards that are due: never reviewed, or reviewed at least interval days ago.
     */
    public List<Card> getCardsToStudy(Track track) {
        List<Card> result = new ArrayList<>();
        for (Card card : cards) {
            CategoryType category = card.getPhrase().getCategory();
            if (category != null && category.getStyle() == track && (card.getLastReviewDate() == null
                    || !card.getLastReviewDate().plusDays(card.getInterval()).isAfterNow())) {
                result.add(card);
            }
        }
        return result;
    }

    /**
     * Phrases whose text or translation contains the query, ignoring case; none for a blank
     * query.
     */
    public List<PhraseItem> search(String query) {
        List<PhraseItem> result = new ArrayList<>();
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return result;
        }
        for (PhraseItem phrase : phrases) {
            if (phrase.getText().toLowerCase(Locale.ROOT).contains(needle)
                    || phrase.getTranslation().toLowerCase(Locale.ROOT).contains(needle)) {
                result.add(phrase);
            }
        }
        return result;
    }
}
