/*
 * Robolectric tests that drive the quiz from the main screen's quiz grid into QuizDetailActivity.
 * They answer by finding the question's translation among the phrases held by StudyRepository,
 * then read the newest AlertDialog for the outcome. Several activities in one test share the
 * StudyRepository singleton and whatever the app has stored, so phrases failed in one quiz are
 * what a later FAILED_IN_QUIZ quiz asks. The helper tap must run in order: switch to the quiz tab,
 * lay out the window, send the touch, then advance the main looper before anything checks its
 * effects.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import simply.learn.catalog.BadgeType;
import simply.learn.catalog.CategoryType;
import simply.learn.catalog.PhraseItem;
import simply.learn.catalog.StudyRepository;
import simply.learn.german.R;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void wholeQuizCountsAnswersAndSharesItsResult() {
        // openQuiz goes through a real grid tap, so the quiz runs on the intent the main screen
        // built, not on a hand-made one.
        QuizDetailActivity quiz = openQuiz(startMain(), CategoryType.GREETINGS);
        // The score reads "step/total right wrong": the first of five questions, with nothing
        // answered yet.
        assertScore(quiz, "1/5 0 0");
        answer(quiz, true);
        // A wrong pick still returns the right translation, which the wrong-answer dialog must
        // show after the correctWas text.
        String right = answer(quiz, false);
        assertEquals(quiz.getString(R.string.correctWas) + " " + right, message());
        // The quiz moves on only after this dialog is confirmed: two questions done, one right and
        // one wrong, so step 3 is shown.
        click(AlertDialog.BUTTON_POSITIVE);
        assertScore(quiz, "3/5 1 1");
        answer(quiz, true);
        answer(quiz, true);
        answer(quiz, true);
        // Four of five right is not a perfect quiz, so the plain finished dialog appears instead
        // of a badge.
        assertEquals(quiz.getString(R.string.quizFinished), title());
        assertEquals(quiz.getString(R.string.quiz_result, 4, 5), message());
        // The negative button shares the result; the shared text must carry the 4 of 5 score, the
        // category's display name and the fixed app text.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(quiz.getString(R.string.share_quiz_result_message, 4, 5, "Greetings", "Learn German"),
                ShareDialog.getLastContent().getContentDescription());
    }

    @Test
    public void perfectQuizzesOfferFiveDistinctChoicesAndEarnQuizMasterOnceElseFinishOnOk() {
        StartTabActivity main = startMain();
        // Categories whose getStyle() is null are skipped, so only styled categories are quizzed
        // here.
        for (CategoryType category : CategoryType.values()) {
            if (category.getStyle() == null) {
                continue;
            }
            // The intent is built directly instead of through tap, so the grid's dialogs for
            // locked or empty categories never come into play; maxQuestions 5 fixes the length.
            Intent intent = new Intent(main, QuizDetailActivity.class).putExtra("CATEGORY", category).putExtra("maxQuestions", 5);
            QuizDetailActivity quiz = Robolectric.buildActivity(QuizDetailActivity.class, intent).setup().get();
            for (int i = 0; i < 5; i++) {
                answer(quiz, true);
            }
            // The test expects GREETINGS to be the first styled category in values() order, so its
            // perfect quiz is the one that earns QUIZ_MASTER and shows the badge dialog in place
            // of the result.
            boolean first = category == CategoryType.GREETINGS;
            assertEquals(quiz.getString(first ? R.string.badgeQuizMaster : R.string.quizFinished), title());
            // The badge stays earned for every later category as well.
            assertTrue(BadgeType.QUIZ_MASTER.isEarned(quiz));
            if (!first) {
                assertEquals(quiz.getString(R.string.quiz_result, 5, 5), message());
                // Later perfect quizzes show a 5/5 result and finish only once OK is clicked.
                click(AlertDialog.BUTTON_POSITIVE);
            }
            // In both branches the activity must be finishing by now: on its own after the badge,
            // or after OK.
            assertTrue(quiz.isFinishing());
        }
    }

    @Test
    public void wronglyAnsweredPhrasesAreKeptInTheRealmUntilAnsweredRight() {
        QuizDetailActivity quiz = openQuiz(startMain(), CategoryType.BASICS);
        Set<String> failed = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            // Odd i (1 and 3) are answered wrong, so exactly two phrases fail and the
            // FAILED_IN_QUIZ quiz below has two questions, giving "1/2 0 0".
            if (i % 2 == 1) {
                // The question is read before answering, because answering moves on to the next
                // one.
                failed.add(text(quiz, R.id.question));
                answer(quiz, false);
                click(AlertDialog.BUTTON_POSITIVE);
            } else {
                answer(quiz, true);
            }
        }
        // A fresh main screen is opened so the failed list is built anew from what the BASICS quiz
        // stored.
        quiz = openQuiz(startMain(), CategoryType.FAILED_IN_QUIZ);
        assertScore(quiz, "1/2 0 0");
        for (int i = 0; i < 2; i++) {
            // remove is true only if the question is one of the failed phrases and has not been
            // asked already in this quiz.
            assertTrue(failed.remove(text(quiz, R.id.question)));
            // Answering a failed phrase right takes it off the failed list, so the grid afterwards
            // refuses FAILED_IN_QUIZ with the not-enough dialog.
            answer(quiz, true);
        }
        StartTabActivity main = startMain();
        tap(main, CategoryType.FAILED_IN_QUIZ);
        assertEquals(main.getString(R.string.not_enough_failed), message());
    }

    @Test
    public void quizGridShowsDialogsForEmptyFavoritesAndFailedAndLockedCategory() {
        // On a fresh start there are no favorites and no failures yet, and HOTEL is locked.
        StartTabActivity main = startMain();
        tap(main, CategoryType.FAVORITE);
        assertEquals(main.getString(R.string.not_enough_phrases), message());
        tap(main, CategoryType.FAILED_IN_QUIZ);
        assertEquals(main.getString(R.string.not_enough_failed), message());
        tap(main, CategoryType.HOTEL);
        // getLatestDialog gives the most recently shown dialog: here the upgrade dialog, with its
        // unlock-category card visible.
        View card = ShadowDialog.getLatestDialog().findViewById(R.id.card_view_unlock_category);
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && card.getVisibility() == View.VISIBLE);
        // getNextStartedActivity pops from the queue of started intents, so null shows that none
        // of the three taps started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A new main screen, loading the catalog from the realm again. */
    private static StartTabActivity startMain() {
        // StudyRepository is a singleton, so its catalog would carry over between activities and
        // tests unless it is replaced like this before each new screen.
        StudyRepository.getInstance().setCatalog(new ArrayList<PhraseItem>(), new ArrayList<>());
        return Robolectric.buildActivity(StartTabActivity.class).setup().get();
    }

    private static QuizDetailActivity openQuiz(StartTabActivity main, CategoryType category) {
        tap(main, category);
        // The tap must have started QuizDetailActivity; the same intent, with the main screen's
        // extras, is then used to build it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QuizDetailActivity.class, intent).setup().get();
    }

    private static void tap(StartTabActivity main, CategoryType category) {
        View root = main.getWindow().getDecorView();
        // The first view whose text is the quiz label is clicked to switch to the quiz tab before
        // the grid is looked up.
        find(root, main.getString(R.string.quiz)).performClick();
        // OR-ing a size with EXACTLY works like MeasureSpec.makeMeasureSpec for sizes this small;
        // a fixed 1080×4000 layout gives every grid cell a real position to touch.
        root.measure(1080 | View.MeasureSpec.EXACTLY, 4000 | View.MeasureSpec.EXACTLY);
        root.layout(0, 0, 1080, 4000);
        View cell = find(root, category.getName(main));
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // A down and an up with the same timestamp, 10 px inside the cell's top-left corner, are
        // sent through the root, so the grid's own touch handling picks the item instead of a
        // direct performClick on the cell.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + 10, 0));
        }
        // The looper clock moves one second ahead so the tasks posted or delayed by the touch,
        // such as the item click, run before callers look for dialogs or started intents.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Checks the five choices, taps the right or a wrong one and returns the right answer. */
    private static String answer(QuizDetailActivity quiz, boolean right) {
        String translation = null;
        // Every phrase is scanned for text equal to the question; the last match wins, and
        // translation stays null if none matches, which makes the contains check below fail.
        for (PhraseItem phrase : StudyRepository.getInstance().getAllPhrases()) {
            if (phrase.getText().equals(text(quiz, R.id.question))) {
                translation = phrase.getTranslation();
            }
        }
        Set<String> choices = new HashSet<>();
        View pick = null;
        for (int id : new int[]{R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5}) {
            choices.add(text(quiz, id));
            // With right true the choice equal to the translation is kept; with right false the
            // last differing one is, e.g. choices A, B, T, C, D with T right give D.
            if (text(quiz, id).equals(translation) == right) {
                pick = quiz.findViewById(id);
            }
        }
        // The HashSet drops duplicates, so a size of 5 proves the five choices are distinct.
        assertEquals(5, choices.size());
        assertTrue(choices.contains(translation));
        pick.performClick();
        // Idling runs posted work so the next question or dialog is on screen before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return translation;
    }

    private static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void click(int button) {
        // The idle after the click lets the button's handler, such as advancing or finishing, take
        // effect before the next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertScore(QuizDetailActivity quiz, String expected) {
        // Joins step, right and wrong counts with single spaces, matching strings like "3/5 1 1".
        assertEquals(expected, text(quiz, R.id.steps) + " " + text(quiz, R.id.good_score) + " " + text(quiz, R.id.bad_score));
    }

    private static String text(QuizDetailActivity quiz, int id) {
        return quiz.<TextView>findViewById(id).getText().toString();
    }

    private static View find(View view, String text) {
        // Buttons are TextViews too, so tab labels and grid cells match by their text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first and in child order: the first matching view wins, and null comes back when
        // nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
