/*
 * Drives the main screen and the screens it opens through Robolectric: tab switching, how the
 * phrases tab keeps its scroll position, a category's phrase list with sound, copy and word
 * dialogs, favourites across a restart, search, menu navigation and the ad banner. Each test
 * starts from an empty repository and a launched StartTabActivity. The controller is kept so that
 * a test can run that activity through more lifecycle steps.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import simply.learn.catalog.Card;
import simply.learn.catalog.CategoryType;
import simply.learn.catalog.PhraseItem;
import simply.learn.catalog.StudyRepository;
import simply.learn.german.R;
import simply.learn.logic.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<StartTabActivity> controller;
    private StartTabActivity main;

    @Before
    public void startApp() {
        // Empties the shared repository so that this launch rebuilds the catalog.
        StudyRepository.getInstance().setCatalog(new ArrayList<PhraseItem>(), new ArrayList<Card>());
        controller = Robolectric.buildActivity(StartTabActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void tabsSwitchBetweenPhrasesQuizAndStudy() {
        // The tab strip's first child holds one view per tab: 0 is Phrases, 1 is Quiz and 2 is
        // Study.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals("Quiz", ((TextView) tabs.getChildAt(1)).getText());
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertNotNull(pager.findViewById(R.id.phrase_scroll_view));

        tabs.getChildAt(2).performClick();
        // Idles the main looper so that the posted page change has run before the pager is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(pager.findViewById(R.id.study_scroll_view));
        assertEquals("10 cards to study", ((TextView) pager.findViewById(R.id.cards_to_study)).getText());
    }

    @Test
    public void phrasesTabKeepsItsScrollWhenLeftAndOnSwitch() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        View shown = pager.findViewById(R.id.phrase_scroll_view);
        shown.scrollTo(0, 250);
        // A full stop and restart rebuilds the page view, which is a new instance, but its 250 px
        // scroll offset is restored.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View back = pager.findViewById(R.id.phrase_scroll_view);
        assertNotSame(shown, back);
        assertEquals(250, back.getScrollY());

        // Going to the Quiz page and back also keeps the offset.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, pager.findViewById(R.id.phrase_scroll_view).getScrollY());
    }

    @Test
    public void categoryOpensItsPhrasesWithSoundCopyAndWords() throws Exception {
        // Clicks the first cell of the second category grid, which launches GREETINGS.
        gridOf(main, 1).performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryType.GREETINGS, intent.getSerializableExtra("CATEGORY"));
        // Builds the phrase screen from the captured intent, the way the system would start it.
        PhraseActivity phrases = Robolectric.buildActivity(PhraseActivity.class, intent).setup().get();
        assertEquals("Greetings", phrases.getActionBar().getTitle());
        ListView list = (ListView) phrases.findViewById(R.id.phrase_list);
        assertEquals(5, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Guten Morgen", ((TextView) row.findViewById(R.id.phrase_text)).getText());
        assertEquals("Good morning", ((TextView) row.findViewById(R.id.phrase_translation)).getText());

        // The slow-sound preference is set before the click, so playback uses it: rate 0.8 instead
        // of normal speed.
        PreferenceManager.getDefaultSharedPreferences(phrases).edit().putBoolean("pref_slowSound", true).commit();
        row.performClick();
        // Reflection reaches the adapter's private player and its SoundPool. Marking the resource
        // as loaded lets the playback go ahead so that it can be inspected.
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        Field player = PhraseAdapter.class.getDeclaredField("soundPlayer");
        player.setAccessible(true);
        SoundPool soundPool = (SoundPool) pool.get(player.get(list.getAdapter()));
        shadowOf(soundPool).notifyResourceLoaded(R.raw.de001, true);
        assertEquals(0.8f, shadowOf(soundPool).getResourcePlaybacks(R.raw.de001).get(0).rate, 0.001);

        row.findViewById(R.id.button_copy).performClick();
        // Item 0 of the copy dialog puts the German text on the clipboard.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) phrases.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Guten Morgen", clipboard.getPrimaryClip().getItemAt(0).getText());

        row.findViewById(R.id.button_words).performClick();
        ListView words = (ListView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.listView);
        // The words dialog lists 2 entries, one for each word of "Guten Morgen".
        assertEquals(2, words.getAdapter().getCount());
    }

    @Test
    public void favouriteIsKeptAcrossRestart() {
        Intent intent = new Intent(main, PhraseActivity.class).putExtra("CATEGORY", CategoryType.BASICS);
        PhraseActivity phrases = Robolectric.buildActivity(PhraseActivity.class, intent).setup().get();
        ListView list = (ListView) phrases.findViewById(R.id.phrase_list);
        // Marks the second BASICS phrase as a favourite.
        list.getAdapter().getView(1, null, list).findViewById(R.id.button_favorite).performClick();

        // Empties the repository and launches the start screen again to simulate a restart, so the
        // favourite must come back from what that launch reloads.
        StudyRepository.getInstance().setCatalog(new ArrayList<PhraseItem>(), new ArrayList<Card>());
        Robolectric.buildActivity(StartTabActivity.class).setup();
        intent.putExtra("CATEGORY", CategoryType.FAVORITE);
        phrases = Robolectric.buildActivity(PhraseActivity.class, intent).setup().get();
        list = (ListView) phrases.findViewById(R.id.phrase_list);
        assertEquals(1, list.getAdapter().getCount());
        // The only favourite is the one marked earlier, the second BASICS phrase.
        assertEquals("Nein danke", ((PhraseItem) list.getAdapter().getItem(0)).getText());
    }

    @Test
    public void searchShowsMatchesAndNothingForAnEmptyQuery() {
        SearchResultsActivity search = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
        Menu menu = new RoboMenu(search);
        search.onCreateOptionsMenu(menu);
        SearchView view = (SearchView) menu.findItem(R.id.search).getActionView();
        // Passing true submits the query. "key" matches one phrase, and the empty view is hidden.
        view.setQuery("key", true);
        ListView list = (ListView) search.findViewById(R.id.phrase_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.empty_view).getVisibility());
        // An empty query clears the list and shows the empty view.
        view.setQuery("", true);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        // Parallel arrays: each menu id is paired with the screen at the same index.
        int[] items = {R.id.search, R.id.profile, R.id.settings, R.id.other_apps};
        Class<?>[] screens = {SearchResultsActivity.class, ProfileActivity.class, SettingsActivity.class,
                OtherAppsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true only if the activity handled the item.
            assertTrue(shadowOf(main).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Upgrade opens a dialog instead of a new activity.
        shadowOf(main).clickMenuItem(R.id.upgrade);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(upgrade.isShowing());
        assertNotNull(upgrade.findViewById(R.id.card_view_upgrade_pro));
    }

    @Test
    public void bannerShowsForFreeUsersOnly() {
        AdView ad = (AdView) main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.getAdRequest());

        // After isPremium is set, a new launch hides the banner and unlocks paid categories.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("isPremium", true).commit();
        main = Robolectric.buildActivity(StartTabActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertFalse(CategoryType.HOTEL.isLocked(main));
    }

    /**
     * Counts only the ExpandableHeightGridView children. found++ compares before it increments, so
     * index 0 is the first grid. It throws if there are fewer grids than index+1.
     */
    private static ExpandableHeightGridView gridOf(StartTabActivity activity, int index) {
        ViewGroup grids = (ViewGroup) activity.findViewById(R.id.gridLayout);
        int found = 0;
        for (int i = 0; i < grids.getChildCount(); i++) {
            if (grids.getChildAt(i) instanceof ExpandableHeightGridView && found++ == index) {
                return (ExpandableHeightGridView) grids.getChildAt(i);
            }
        }
        throw new AssertionError("no grid " + index);
    }
}
