package simply.learn.logic.data;

import io.realm.q;
import io.realm.r;
import simply.learn.catalog.PhraseItem;
import simply.learn.course.model.Progress;

/**
 * Keeps quiz answers in the course realm as the phrase's streak: right answers in a row, or -1
 * after a wrong one, which puts the phrase into FAILED_IN_QUIZ until it is answered right again.
 */
public class QuizRepository {
    private q database;

    public QuizRepository(q database) {
        this.database = database;
    }

    public void saveAnswer(final PhraseItem phrase, boolean right) {
        final int streak = right ? Math.max(0, phrase.getStreak()) + 1 : -1;
        database.a(new r() {
            @Override
            public void a(q realm) {
                phrase.findProgress(realm).setStreak(streak);
            }
        });
        phrase.setStreak(streak);
    }
}
