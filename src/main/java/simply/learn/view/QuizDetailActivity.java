/*
 * Runs one quiz round against a QuizManager, which holds the question order, the scores and the
 * finished state. Each step calls quiz.advance, then reads the current phrase, the scores and the
 * answer choices back from the manager to redraw the screen. A correct tap records the answer and
 * moves to the next question directly. A wrong tap records the answer and opens a dialog that gets
 * this activity as its QuizCallback. showMessage, shareResult, onFinishPressed and handleFinish
 * cover the end of the round and the badge unlock.
 */
package simply.learn.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import simply.learn.catalog.BadgeType;
import simply.learn.catalog.Category;
import simply.learn.catalog.PhraseItem;
import simply.learn.catalog.StudyRepository;
import simply.learn.german.R;
import simply.learn.logic.QuizManager;
import simply.learn.logic.Settings;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.analytics.Tracker;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.data.QuizRepository;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.ProgressTracker;

/**
 * Handles the details of the quiz, such as setting up the questions and answers, keeping score and showing the correct/incorrect result.
 */
public class QuizDetailActivity extends BaseActivity implements TrackerProvider, QuizCallback {

    Settings phraseHelper;
    private int maxQuestions;
    private Category category;
    int soundPref;
    Context context = this;
    QuizCallback callback = this;

    private int answeredCount;
    private int goodCount;

    QuizManager quiz;

    PhraseItem currentPhrase;
    SoundPlayer soundPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);

        QuizRepository quizRepository = new QuizRepository(database);

        soundPlayer = new SoundPlayer(context);

        Intent intent = getIntent();
        category = (Category) intent.getSerializableExtra("CATEGORY");
        getSupportActionBar().setTitle(category.getName(context));
        phraseHelper = new Settings(this);
        // When the launching intent has no maxQuestions extra, the round has 10 questions. The
        // same number sizes the step counter and the share message.
        maxQuestions = intent.getIntExtra("maxQuestions", 10);
        soundPref = phraseHelper.getSoundPref();

        // From here on, scores and progress live in the manager. goodCount and answeredCount in
        // this activity are copies, refreshed by loadQuestion and showMessage.
        quiz = new QuizManager(this, this, this, quizRepository, database, category, maxQuestions, StudyRepository.getInstance());
        nextQuestion();
    }

    /**
     * advance must run before loadQuestion, because loadQuestion only reads the manager's current
     * state.
     */
    final void nextQuestion() {
        quiz.advance();
        loadQuestion();
    }

    @Override
    public void onQuizUpdated() {
        // Once the manager reports the round finished, no further question is loaded.
        if (!quiz.isFinished()) {
            nextQuestion();
        }
    }

    public void loadQuestion() {

        currentPhrase = quiz.getCurrentPhrase();
        goodCount = quiz.getGoodCount();
        answeredCount = quiz.getAnsweredCount();

        setupSoundButton();
        showQuestion();
        setupAnswers();
    }

    private void showQuestion() {

        TextView question = (TextView) findViewById(R.id.question);
        question.setText(phraseHelper.formatPhraseText(currentPhrase, true));
        question.setTextSize(phraseHelper.getTextSize());

        TextView good = (TextView) findViewById(R.id.good_score);
        good.setText(String.format("%d", goodCount));

        TextView bad = (TextView) findViewById(R.id.bad_score);
        // The wrong count is derived rather than stored: with 7 answered and 5 good, this shows 2.
        bad.setText(String.format("%d", answeredCount - goodCount));

        TextView steps = (TextView) findViewById(R.id.steps);
        // Shows the one-based number of the question about to be answered: after 3 answers out of
        // 10 it reads 4/10.
        steps.setText(String.format("%d/%d", answeredCount + 1, maxQuestions));
    }

    private void setupSoundButton() {
        Button buttonSound = (Button) findViewById(R.id.buttonSound);
        if (!phraseHelper.isSoundEnabled(soundPref)) {
            buttonSound.setVisibility(View.GONE);
        } else {
            buttonSound.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Analytics.logEvent("QuizSoundButtonPressed",
                            "PhraseId", "" + currentPhrase.getId(),
                            "PhraseText", currentPhrase.getText(),
                            "QuizPref", "" + soundPref);
                    soundPlayer.loadSound(currentPhrase);
                }
            });
        }
    }

    final void clearSelection() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.clearCheck();
    }

    private Button answerButton;

    private void setupAnswers() {
        List<PhraseItem> answerChoices = quiz.getAnswerChoices();
        // Exactly five buttons, answer1 to answer5, are filled, so the manager must return at
        // least five choices. Each button gets a new listener on every question, replacing the
        // earlier one.
        for (int i = 0; i < 5; i++) {
            selectButton(i); // Refresh answerButton
            // Choices are compared with the current phrase by id. The button whose choice matches
            // gets the correct-answer listener.
            if (currentPhrase.getId() == answerChoices.get(i).getId()) {
                showAnswer(currentPhrase);
                answerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCorrectToast();
                        quiz.answer(true);

                        // On the last question a correct tap does not advance: the answer above
                        // has finished the quiz.
                        if (!quiz.isLastQuestion()) {
                            clearSelection();
                            nextQuestion();
                        }
                    }
                });
            } else {
                showAnswer(answerChoices.get(i));
                answerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here the selection is only cleared. Whether to continue is left to the
                        // dialog, which gets this activity as its callback.
                        clearSelection();
                        quiz.answer(false);
                        ProgressTracker.wrongAnswerDialog(context, phraseHelper.getAnswerText(currentPhrase, true), callback).show();
                    }
                });
            }
        }
    }

    private void selectButton(int i) {
        // Looks up the view id by name at runtime, so index 0 maps to answer1 and index 4 maps to
        // answer5.
        answerButton = (Button) findViewById(getResources().getIdentifier("answer" + (i + 1), "id", getPackageName()));
        answerButton.setTextSize(phraseHelper.getTextSize());
    }

    private void showAnswer(PhraseItem answer) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/appFont.ttf");
        answerButton.setTypeface(tf);
        answerButton.setText(phraseHelper.getAnswerText(answer, true));
    }

    final void showCorrectToast() {
        Toast.makeText(context, getString(R.string.correctAnswer), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishPressed() {
        trackEvent("QuizFinishButtonPressed");
        finish();
    }

    @Override
    public void shareResult() {
        trackEvent("QuizFinishedShareResult");

        // The format string receives the good count, the question limit, the category name and the
        // app name, in that order, so the string resource needs four matching placeholders.
        String shareMsg = String.format(getString(R.string.share_quiz_result_message), goodCount, maxQuestions, category.getName(context), getString(R.string.app_name));
        shareHelper.setMessageAndPost(shareMsg);
    }

    @Override
    public void showMessage(String message) {
        // goodCount is refreshed here because a correct answer on the last question never reaches
        // loadQuestion. Without this, the share message would miss that final point.
        goodCount = quiz.getGoodCount();
        ProgressTracker.quizFinishedDialog(context, message, callback).show();
    }

    private void trackEvent(String eventName) {
        Analytics.logEvent(eventName,
                "CorrectAnswers", "" + goodCount,
                "MaxAnswers", "" + maxQuestions,
                "PhraseCategory", category.getName(context));
    }

    @Override
    public boolean handleFinish() {
        // Returns true only when the QUIZ_MASTER badge unlock succeeds, and in that case the
        // activity also finishes. Otherwise the caller handles the finish.
        if (BadgeType.QUIZ_MASTER.tryUnlockWith(context, this, this)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreenWithCategory(getLocalClassName(), category);
    }

    @Override
    public Tracker getTracker() {
        return tracker;
    }
}
