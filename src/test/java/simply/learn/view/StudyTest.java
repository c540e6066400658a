/*
 * Robolectric tests of studying tracks of cards: the study tab lists track cards with their counts
 * and lock state, StudyDetailActivity shows each card and is graded with a reveal button followed
 * by right or wrong, and StudyDetailActivity.schedule updates a Card's interval, count, e-factor
 * and review date. StudyRepository.getCardsToStudy decides which cards of a track are due. The
 * StudyRepository catalog and BillingProcessor's test state are reset before each test. In the
 * first test, schedules saved by one session are read back after the catalog is emptied and a new
 * main screen is built.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import simply.learn.catalog.BadgeType;
import simply.learn.catalog.Card;
import simply.learn.catalog.CategoryType;
import simply.learn.catalog.PhraseItem;
import simply.learn.catalog.StudyRepository;
import simply.learn.catalog.Track;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Translation;
import simply.learn.german.R;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    @Before
    public void setUp() {
        StudyRepository.getInstance().setCatalog(new ArrayList<>(), new ArrayList<>());
        BillingProcessor.resetForTest();
    }

    @After
    public void tearDown() {
        BillingProcessor.resetForTest();
    }

    @Test
    public void studySessionRepeatsFailedCardTintedSavesScheduleAndEarnsBadges() {
        StartTabActivity main = Robolectric.buildActivity(StartTabActivity.class).setup().get();
        ViewGroup cards = openStudyTab(main);
        // The first two tracks each show 10 cards; the third is drawn faded, and a click on it
        // opens the upgrade dialog instead of starting StudyDetailActivity.
        assertEquals("Beginner", text(cards.getChildAt(0), R.id.track_title));
        assertEquals("10 cards to study", text(cards.getChildAt(0), R.id.cards_to_study));
        assertEquals("10 cards to study", text(cards.getChildAt(1), R.id.cards_to_study));
        assertEquals(1f, cards.getChildAt(1).getAlpha(), 0);
        assertEquals(0.2588f, cards.getChildAt(2).getAlpha(), 0.001f);
        cards.getChildAt(2).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_pro_title));
        assertNull(shadowOf(main).getNextStartedActivity());

        StudyDetailActivity study = openTrack(main, 0);
        assertEquals("Guten Morgen", text(study.getWindow().getDecorView(), R.id.study_phrase));
        // Revealing shows the phrase and, on the next line, its translation.
        study.findViewById(R.id.button_reveal).performClick();
        assertEquals("Guten Morgen\nGood morning", text(study.getWindow().getDecorView(), R.id.study_detail));
        study.findViewById(R.id.button_wrong).performClick();
        // After a wrong grade the next card has color 0, fully transparent, as its background.
        assertEquals(0, background(study));
        // Nine right grades finish the other nine cards; the failed card then comes back as the
        // eleventh one shown, now with a teal background.
        for (int i = 1; i < 10; i++) {
            grade(study, R.id.button_right);
        }
        assertEquals("Guten Morgen", text(study.getWindow().getDecorView(), R.id.study_phrase));
        assertEquals(study.getResources().getColor(R.color.teal500), background(study));
        // Grading the repeated card right ends the session, and the message counts the 10 distinct
        // cards, not the 11 gradings.
        grade(study, R.id.button_right);
        AlertDialog finished = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(study.getString(R.string.study_finished), shadowOf(finished).getTitle());
        assertEquals("You studied 10 cards.", shadowOf(finished).getMessage());
        // One finished session earns PHRASE_MASTER but neither of the other two badges.
        assertTrue(BadgeType.PHRASE_MASTER.isEarned(study));
        assertFalse(BadgeType.MASTER_MIND.isEarned(study));
        assertFalse(BadgeType.PHRASE_GRANDMASTER.isEarned(study));
        finished.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(study.isFinishing());

        // A fresh catalog and main screen make the counts come from the saved schedules: all 10
        // Beginner cards are no longer due, and the second track still has 10.
        StudyRepository.getInstance().setCatalog(new ArrayList<>(), new ArrayList<>());
        main = Robolectric.buildActivity(StartTabActivity.class).setup().get();
        cards = openStudyTab(main);
        assertEquals("0 cards to study", text(cards.getChildAt(0), R.id.cards_to_study));
        assertEquals("10 cards to study", text(cards.getChildAt(1), R.id.cards_to_study));
        // The failed card was graded right once after its failure: count 1, interval 1, and
        // e-factor 2.5 − 0.54 = 1.96, since a right grade leaves the e-factor unchanged.
        Card failed = StudyRepository.getInstance().getAllCards().get(0);
        assertEquals(1, failed.getCount());
        assertEquals(1, failed.getInterval());
        assertEquals(1.96f, failed.getEFactor(), 0.001f);
        assertNotNull(failed.getLastReviewDate());

        study = openTrack(main, 1);
        for (int i = 0; i < 10; i++) {
            grade(study, R.id.button_right);
        }
        // A second full track of ten right grades earns both higher badges.
        assertTrue(BadgeType.MASTER_MIND.isEarned(study));
        assertTrue(BadgeType.PHRASE_GRANDMASTER.isEarned(study));
    }

    @Test
    public void scheduleGrowsIntervalsKeepsEFactorFloorAndResetsOnFailure() {
        DateTime now = new DateTime();
        // A new card: no phrase, e-factor 2.5, interval 0, count 0 and no review date.
        Card card = new Card(null, 2.5f, 0, 0, null);
        for (int interval : new int[]{1, 6, 15, 38}) {
            // Right grades give intervals 1, then 6, then 6 × 2.5 = 15, then 15 × 2.5 = 37.5,
            // rounded to 38, with the e-factor unchanged.
            StudyDetailActivity.schedule(card, StudyDetailActivity.GRADE_RIGHT, now);
            assertEquals(interval, card.getInterval());
        }
        assertEquals(4, card.getCount());
        assertEquals(2.5f, card.getEFactor(), 0.001f);
        assertEquals(now, card.getLastReviewDate());
        // Each wrong grade lowers the e-factor by 0.54 and resets count to 0 and interval to 1;
        // the third step gives 1.42 − 0.54 = 0.88, raised to the floor of 1.3.
        for (float eFactor : new float[]{1.96f, 1.42f, 1.3f}) {
            StudyDetailActivity.schedule(card, StudyDetailActivity.GRADE_WRONG, now);
            assertEquals(eFactor, card.getEFactor(), 0.001f);
            assertEquals(0, card.getCount());
            assertEquals(1, card.getInterval());
        }
        // After the failures, intervals start again at 1 and 6, then 6 × 1.3 = 7.8 rounds to 8.
        for (int interval : new int[]{1, 6, 8}) {
            StudyDetailActivity.schedule(card, StudyDetailActivity.GRADE_RIGHT, now);
            assertEquals(interval, card.getInterval());
        }
    }

    @Test
    public void cardsToStudyAreTheTracksNeverReviewedOrDueOnes() {
        Card today = card(CategoryType.GREETINGS, 0, 1);
        Card yesterday = card(CategoryType.GREETINGS, 1, 1);
        Card notYet = card(CategoryType.BASICS, 5, 6);
        Card due = card(CategoryType.BASICS, 6, 6);
        // A card never reviewed has a null date and always counts, unless its category is outside
        // the track, as for DIRECTIONS with Track.BEGINNER_TRACK.
        Card fresh = card(CategoryType.BASICS, -1, 0);
        Card otherTrack = card(CategoryType.DIRECTIONS, -1, 0);
        StudyRepository.getInstance().setCatalog(new ArrayList<PhraseItem>(),
                Arrays.asList(today, yesterday, notYet, due, fresh, otherTrack));
        List<Card> toStudy = StudyRepository.getInstance().getCardsToStudy(Track.BEGINNER_TRACK);
        // The result keeps the order of the list given to setCatalog.
        assertEquals(Arrays.asList(yesterday, due, fresh), toStudy);
    }

    /**
     * A negative daysAgo means a card never reviewed; every card made here has count 1, e-factor
     * 2.5, and the same Translation for both sides of its phrase.
     */
    private static Card card(CategoryType category, int daysAgo, int interval) {
        Translation text = new Translation();
        text.realmSet$source("x");
        PhraseItem phrase = new PhraseItem(new Progress(), text, text);
        phrase.setCategory(category);
        return new Card(phrase, 2.5f, interval, 1,
                daysAgo < 0 ? null : new DateTime().minusDays(daysAgo));
    }

    /**
     * Page 2 of the view pager is the study tab; the idle lets its fragment fill card_layout with
     * one card per track.
     */
    private static ViewGroup openStudyTab(StartTabActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) main.findViewById(R.id.card_layout);
    }

    private static StudyDetailActivity openTrack(StartTabActivity main, int index) {
        // The track card's click only starts an intent, so the activity is then built from that
        // intent.
        openStudyTab(main).getChildAt(index).performClick();
        return Robolectric.buildActivity(StudyDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void grade(StudyDetailActivity study, int button) {
        // Each card is revealed before it is graded, as in a real session.
        study.findViewById(R.id.button_reveal).performClick();
        study.findViewById(button).performClick();
    }

    private static int background(StudyDetailActivity study) {
        // The background is expected to be a ColorDrawable, and its color int is returned for
        // comparison.
        return ((ColorDrawable) study.findViewById(R.id.parentLayout).getBackground()).getColor();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
