package simply.learn.logic.data;

import io.realm.Realm;
import simply.learn.catalog.PhraseItem;
import simply.learn.course.model.Progress;

/**
 * Keeps quiz answers in the course realm as the phrase's streak: right answers in a row, or -1
 * after a wrong one, which puts the phrase into FAILED_IN_QUIZ until it is answered right again.
 */
public class QuizRepository {
    private Realm database;

    public QuizRepository(Realm database) {
        this.database = database;
    }

    public void saveAnswer(final PhraseItem phrase, boolean right) {
        final int streak = right ? Math.max(0, phrase.getStreak()) + 1 : -1;
        database.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                phrase.findProgress(realm).setStreak(streak);
            }
        });
        phrase.setStreak(streak);
    }
}
