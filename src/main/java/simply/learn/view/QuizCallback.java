package simply.learn.view;

/**
 * What a running quiz and its dialogs ask of the quiz screen.
 */
public interface QuizCallback {
    /**
     * The wrong-answer dialog was closed: go on with the next question.
     */
    void onQuizUpdated();

    void onFinishPressed();

    void shareResult();

    void showMessage(String message);

    /**
     * Ends a quiz answered all right; false leaves the ending to the caller.
     */
    boolean handleFinish();
}
