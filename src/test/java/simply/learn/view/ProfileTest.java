/*
 * Tests the profile screen's badge grid and its dialogs, with the quiz master badge earned
 * beforehand through the "flags" preferences. Tapping an earned badge offers sharing. Sharing quiz
 * master earns social master, and the tests expect that to happen only once. The helpers tap a
 * grid cell and return the newest dialog, check a dialog's title and message, and press Share and
 * then run the posted work.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import simply.learn.catalog.BadgeType;
import simply.learn.catalog.StudyRepository;
import simply.learn.german.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private ProfileActivity activity;
    private GridView grid;

    @Before
    public void setUp() {
        StudyRepository.getInstance().setCatalog(new ArrayList<>(), new ArrayList<>());
        // Marks quiz master as earned before the activity starts, so the grid is built with it
        // active.
        RuntimeEnvironment.getApplication().getSharedPreferences("flags", 0).edit()
                .putBoolean("pref_quizmaster_badge", true).commit();
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Idles the main looper so that posted work has run and the grid cells exist before the
        // tests tap them.
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(R.id.badges_gridview);
    }

    private AlertDialog tap(int position) {
        grid.getChildAt(position).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void assertDialog(AlertDialog dialog, String title, String message) {
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    private void share(AlertDialog shareDialog) {
        shareDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsEveryBadgeAndOpensShareOrInfoDialog() {
        // The expected icons in grid order. Only quiz master uses its active drawable, and the
        // others use their inactive ones.
        int[] icons = {R.drawable.badge_mastermind_inactive, R.drawable.badge_quizmaster,
                R.drawable.badge_socialmaster_inactive, R.drawable.badge_phrasemaster_inactive,
                R.drawable.badge_phrasegrandmaster_ina};
        assertEquals(icons.length, grid.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            Button cell = (Button) grid.getChildAt(i);
            // Index 1 of the compound drawables is the top drawable, where each cell shows its
            // badge icon.
            assertEquals(icons[i], shadowOf(cell.getCompoundDrawables()[1]).getCreatedFromResId());
        }
        // With no profile picture set, the image view holds a plain ColorDrawable.
        assertTrue(((ImageView) activity.findViewById(R.id.profilePicture)).getDrawable() instanceof ColorDrawable);

        // An earned badge offers Share and Cancel. An unearned one only explains how to earn it.
        AlertDialog earned = tap(1);
        assertDialog(earned, "Quiz master", "You answered a whole quiz right.");
        assertEquals("Share", earned.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", earned.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        assertDialog(tap(2), "Social master", "Share your progress with your friends.");
    }

    @Test
    public void sharingABadgeUnlocksSocialMasterOnlyOnce() {
        // Sharing quiz master posts its text and then announces the social master badge, which is
        // now earned.
        share(tap(1));
        assertEquals("I earned the Quiz master badge learning German!",
                ShareDialog.getLastContent().getContentDescription());
        assertDialog(ShadowAlertDialog.getLatestAlertDialog(), "Social master", "You earned the Social master badge!");
        assertTrue(BadgeType.SOCIAL_MASTER.isEarned(activity));

        AlertDialog socialShare = tap(2);
        assertDialog(socialShare, "Social master", "You shared your progress.");
        // Sharing social master itself posts its text but shows no new dialog, so the badge is not
        // announced a second time.
        int shown = ShadowDialog.getShownDialogs().size();
        share(socialShare);
        assertEquals("I earned the Social master badge learning German!",
                ShareDialog.getLastContent().getContentDescription());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
