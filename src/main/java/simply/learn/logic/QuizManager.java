/*
 * The constructor copies and shuffles the category's phrases and caps maxQuestions at their count.
 * The caller then alternates advance() and answer(). Because index starts at -1, calling answer()
 * or getCurrentPhrase() before the first advance() would read index -1. goodCount and
 * answeredCount decide when the quiz ends and which result path it takes.
 */
package simply.learn.logic;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import simply.learn.catalog.Category;
import simply.learn.catalog.PhraseItem;
import simply.learn.catalog.StudyRepository;
import simply.learn.german.R;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.data.QuizRepository;
import simply.learn.view.QuizCallback;

/**
 * Runs one quiz: up to maxQuestions phrases of the category in random order, each with five
 * different answers, one of them right. Each answer is kept through QuizRepository; after the
 * last one a quiz answered all right goes to handleFinish, any other ends with showMessage.
 */
public class QuizManager {
    private static final int CHOICES = 5;

    private Context context;
    private QuizCallback callback;
    private TrackerProvider trackerProvider;
    private QuizRepository quizRepository;
    private Category category;
    private int maxQuestions;
    private StudyRepository studyRepository;

    private List<PhraseItem> questions;
    private int index = -1;
    private List<PhraseItem> answerChoices;
    private int goodCount;
    private int answeredCount;

    public QuizManager(Context context, QuizCallback callback, TrackerProvider trackerProvider,
                       QuizRepository quizRepository, Realm database, Category category, int maxQuestions,
                       StudyRepository studyRepository) {
        this.context = context;
        this.callback = callback;
        this.trackerProvider = trackerProvider;
        this.quizRepository = quizRepository;
        this.category = category;
        this.studyRepository = studyRepository;
        questions = new ArrayList<>(studyRepository.getPhrases(category, context));
        Collections.shuffle(questions);
        // With 3 phrases and maxQuestions 10, the quiz asks 3. An empty category gives 0, so
        // advance never moves and isFinished is true at once.
        this.maxQuestions = Math.min(maxQuestions, questions.size());
    }

    /**
     * Moves to the next question and draws its answers.
     */
    public void advance() {
        // After the last question, advance does nothing and leaves index and answerChoices as they
        // were.
        if (index + 1 >= maxQuestions) {
            return;
        }
        index++;
        PhraseItem current = getCurrentPhrase();
        List<PhraseItem> pool = new ArrayList<>(studyRepository.getAllPhrases());
        Collections.shuffle(pool);
        answerChoices = new ArrayList<>();
        answerChoices.add(current);
        // Choices are kept apart by translation text, not by phrase, so two phrases with the same
        // translation never both appear. The current phrase's translation is added first so that
        // no wrong choice repeats it.
        Set<String> answers = new HashSet<>();
        answers.add(current.getTranslation());
        for (PhraseItem phrase : pool) {
            // Fewer than five choices result when the whole catalog has fewer than five distinct
            // translations.
            if (answerChoices.size() == CHOICES) {
                break;
            }
            if (answers.add(phrase.getTranslation())) {
                answerChoices.add(phrase);
            }
        }
        // Shuffling again moves the right answer, which was added first, to a random place.
        Collections.shuffle(answerChoices);
    }

    public void answer(boolean right) {
        PhraseItem current = getCurrentPhrase();
        answeredCount++;
        if (right) {
            goodCount++;
        }
        quizRepository.saveAnswer(current, right);
        trackerProvider.getTracker().trackEvent("quiz", right ? "rightAnswer" : "wrongAnswer", category.name());
        // handleFinish is called only when every question was right; if it returns false, the
        // score message is shown as for any other result. For example, 4 of 5 right shows the
        // message with 4 and 5.
        if (isFinished() && !(goodCount == maxQuestions && callback.handleFinish())) {
            callback.showMessage(context.getString(R.string.quiz_result, goodCount, maxQuestions));
        }
    }

    public PhraseItem getCurrentPhrase() {
        return questions.get(index);
    }

    public List<PhraseItem> getAnswerChoices() {
        return answerChoices;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public boolean isLastQuestion() {
        return index >= maxQuestions - 1;
    }

    public boolean isFinished() {
        return answeredCount >= maxQuestions;
    }
}
