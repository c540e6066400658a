/*
 * Holds one phrase's review state in memory: eFactor, interval, count and last review date, plus a
 * learning-mode flag. Values change through the setters and incrementCount, then saveTo writes
 * them to the phrase's Progress record in a Realm transaction; the learning-mode flag is not among
 * the values saveTo writes. Formatting the phrase for display is handed to Settings.
 */
package simply.learn.catalog;

import org.joda.time.DateTime;

import io.realm.Realm;
import simply.learn.course.model.Progress;
import simply.learn.logic.Settings;

public class Card {
    float eFactor;
    int interval;
    int count;
    DateTime lastReviewDate;
    PhraseItem phrase;

    /**
     * Kept only in memory; neither constructor takes it, so every new Card starts as true.
     */
    private boolean learningMode = true;

    /**
     * The copy keeps the scheduling values and the phrase, so it shows and saves like the
     * original.
     */
    public Card(Card card) {
        // learningMode is not copied, so the copy starts in learning mode even when the source
        // card was not.
        this.eFactor = card.getEFactor();
        this.interval = card.getInterval();
        this.count = card.getCount();
        this.lastReviewDate = card.getLastReviewDate();
        this.phrase = card.getPhrase();
    }

    public Card(PhraseItem phrase, float eFactor, int interval, int count, DateTime lastReviewDate) {
        this.phrase = phrase;
        this.eFactor = eFactor;
        this.interval = interval;
        this.count = count;
        this.lastReviewDate = lastReviewDate;
    }

    /**
     * All fields are written inside one transaction through realm.executeTransaction. lastReviewDate must be
     * non-null because toDate() is called on it.
     */
    public void saveTo(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looked up inside the transaction through the phrase, so the four writes below go
                // to the record found in this realm.
                Progress updated = phrase.findProgress(realm);
                updated.setEFactor(eFactor);
                updated.setInterval(interval);
                updated.setCount(count);
                updated.setLastReviewDate(lastReviewDate.toDate());
            }
        });
    }

    @Override
    public String toString() {
        return "Card{" +
                ", eFactor=" + eFactor +
                ", interval=" + interval +
                ", count=" + count +
                ", lastReviewDate=" + lastReviewDate +
                ", phrase=" + phrase +
                ", isLearningMode=" + learningMode + "}";
    }

    /**
     * Passes false as formatPhraseText's second argument, while formatPhrase uses
     * Settings.formatPhrase instead.
     */
    public String formatPhraseWithDetail(Settings settings) {
        return settings.formatPhraseText(phrase, false);
    }

    public String formatPhrase(Settings settings) {
        return settings.formatPhrase(phrase);
    }

    public float getEFactor() {
        return eFactor;
    }

    public void setEFactor(float eFactor) {
        this.eFactor = eFactor;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public DateTime getLastReviewDate() {
        return lastReviewDate;
    }

    public void setLastReviewDate(DateTime lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public PhraseItem getPhrase() {
        return phrase;
    }

    /**
     * Adds one with no upper bound check.
     */
    public void incrementCount() {
        count++;
    }

    public boolean isLearningMode() {
        return learningMode;
    }

    public void setLearningMode(boolean learningMode) {
        this.learningMode = learningMode;
    }
}
