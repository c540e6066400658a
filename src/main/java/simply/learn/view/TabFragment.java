/*
 * A pager page that builds one of three views, chosen by the tab number in its arguments: a
 * category grid for phrases, the same grid wired for quizzes, or a column of track cards for
 * study. The grid adapters are kept so that a premium change can refresh them. Scroll positions
 * are saved in onPause and restored in onResume by posting tasks that read this fragment's fields.
 * onCreate must run before onCreateView, because the choice of view reads tabNum.
 */
package simply.learn.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import simply.learn.catalog.Category;
import simply.learn.catalog.CategoryType;
import simply.learn.catalog.StudyRepository;
import simply.learn.catalog.Track;
import simply.learn.german.R;
import simply.learn.logic.TrackGridAdapter;
import simply.learn.logic.billing.PremiumListener;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.ProgressTracker;

public class TabFragment extends Fragment implements PremiumListener {

    /**
     * Host activity, cast in onAttach; the click listeners call it for opened and locked
     * categories.
     */
    CategoryListener listener;

    /**
     * Tab number as a string, "0", "1" or "2"; it is "???" when the fragment has no arguments, and
     * no switch case matches that value, so onCreateView returns null.
     */
    private String tabNum;

    private Realm realm;
    private LayoutInflater inflater;
    private ViewGroup container;
    /**
     * One TrackGridAdapter per track row, filled by createCategoryGrid and notified by
     * refreshAdapters.
     */
    private List adapters = new ArrayList();

    ScrollView studyScrollView;
    int studyScrollY = -1;
    /**
     * Offsets start at -1 until onPause stores a value; the phrase and quiz tabs share this scroll
     * view field but keep separate offsets.
     */
    ScrollView phraseScrollView;
    int phraseScrollY = -1;
    int quizScrollY = -1;

    /**
     * Factory used by the pager; the tab number goes into the arguments bundle, which the
     * framework keeps when it recreates the fragment, and onCreate reads it back.
     */
    public static TabFragment newInstance(String tabNum) {
        TabFragment fragmentFirst = new TabFragment();
        Bundle args = new Bundle();
        args.putString("key.tab.num", tabNum);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    // Attached to the hosting activity, which has to implement CategoryListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement CategoryListener fails here, at attach time, rather
            // than at the first click.
            listener = (CategoryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BillingListener!");
        }
    }

    // Builds the view of this tab
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the view builders below, which inflate their rows against this container.
        this.container = container;
        this.inflater = inflater;

        View view = null;
        switch (tabNum) {
            case "0":
                view = createPhrasesView(container);
                break;
            case "1":
                view = createQuizView(container);
                break;
            case "2":
                view = createStudyView(container);
                break;
        }

        return view;
    }

    private View createPhrasesView(ViewGroup rootView) {
        return createCategoryGrid(rootView, 0);
    }

    private View createQuizView(ViewGroup rootView) {
        return createCategoryGrid(rootView, 1);
    }

    /**
     * type 0 wires phrase clicks and 1 wires quiz clicks; any other value leaves the grids without
     * a click listener.
     */
    private View createCategoryGrid(ViewGroup rootView, int type) {
        View layout = inflater.inflate(R.layout.main, rootView, false);

        LinearLayout gridLayout = (LinearLayout) layout.findViewById(R.id.gridLayout);
        // Reassigned on each grid build, so on tab 0 or 1 it points to this page's scroll view for
        // the save and restore of the scroll offset.
        phraseScrollView = (ScrollView) layout.findViewById(R.id.phrase_scroll_view);
        // Each map entry becomes an optional subheader plus one grid, in the map's iteration
        // order; a null track key gets a grid with no title.
        Map<Track, List<Category>> catalog = CategoryType.getCategoriesByTrack(false);
        for (Map.Entry<Track, List<Category>> set : catalog.entrySet()) {
            View rowLayout = inflater.inflate(R.layout.gridview_layout, rootView, false);

            Track track = set.getKey();
            if (track != null) {
                View row = inflater.inflate(R.layout.phrases_subheader, rootView, false);
                TextView view = (TextView) row.findViewById(R.id.textSeparator);
                view.setText(getString(track.getTitleRes()));
                gridLayout.addView(view);
            }

            ExpandableHeightGridView gridView = (ExpandableHeightGridView) rowLayout.findViewById(R.id.gridview);
            gridView.setExpanded(true);
            List<Category> categories = set.getValue();
            TrackGridAdapter adapter = new TrackGridAdapter(getActivity(), categories, track);
            gridView.setAdapter(adapter);
            adapters.add(adapter);
            switch (type) {
                case 0:
                    gridView.setOnItemClickListener(new CategoryClickListener(this, categories));
                    break;
                case 1:
                    gridView.setOnItemClickListener(new QuizCategoryClickListener(this, categories));
                    break;
            }

            gridLayout.addView(gridView);
        }

        return layout;
    }

    /**
     * Builds one card per track with its color, title and count of cards to study; locked tracks
     * are dimmed and get the locked click handler.
     */
    private View createStudyView(ViewGroup rootView) {
        View studyView = inflater.inflate(R.layout.study_view, rootView, false);
        LinearLayout cardLayout = (LinearLayout) studyView.findViewById(R.id.card_layout);

        List<Track> tracks = Track.getAllTracks();
        for (Track track : tracks) {
            View v = inflater.inflate(R.layout.card_layout, cardLayout, false);
            CardView cardView = (CardView) v.findViewById(R.id.card_view);
            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), track.getColorRes()));
            if (track.isLocked(getActivity())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // 0.25882354 is 66/255, the same alpha that is applied to the background on
                    // versions before Honeycomb, which lack View.setAlpha.
                    cardView.setAlpha(0.25882354f);
                } else {
                    cardView.getBackground().setAlpha(66);
                }
                cardView.setOnClickListener(new LockedTrackClickListener(this, track));
            } else {
                cardView.setOnClickListener(new TrackClickListener(this, track));
            }
            TextView trackTitle = (TextView) cardView.findViewById(R.id.track_title);
            trackTitle.setText(getString(track.getTitleRes()));

            // The count is read once here, so the card text stays as built until the view is
            // created again.
            int SOON_TO_BE_STUDIED_SIZE = StudyRepository.getInstance().getCardsToStudy(track).size();
            TextView cardNumber = (TextView) cardView.findViewById(R.id.cards_to_study);
            cardNumber.setText(String.format(getString(R.string.cards_to_study), SOON_TO_BE_STUDIED_SIZE));

            cardLayout.addView(cardView);
        }

        return studyView;
    }

    /**
     * Shared by both track click handlers, so locked and unlocked tracks log the same event.
     */
    void logTrackOpen(Track track) {
        Analytics.logEvent("OpenStudyActivity", "Track", getString(track.getTitleRes()),
                "isLocked", "" + track.isLocked(getActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabNum = getArguments() != null ? getArguments().getString("key.tab.num") : "???";
    }

    @Override
    public void onPremiumChanged(boolean isPremium) {
        if (isPremium) {
            ProgressTracker.ratingAfterPurchase(getActivity()).show();
        }

        refreshAdapters();
    }

    public void refreshAdapters() {
        // Null entries are skipped; the study tab adds no adapters, so there this loop does
        // nothing.
        for (TrackGridAdapter adapter : (List<TrackGridAdapter>) adapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Remembers the scroll position of the current tab
    @Override
    public void onPause() {
        super.onPause();

        // Tab 1 reads phraseScrollView as well, because the quiz grid is built into that field;
        // the value goes to quizScrollY.
        switch (tabNum) {
            case "0":
                phraseScrollY = phraseScrollView.getScrollY();
                break;
            case "1":
                quizScrollY = phraseScrollView.getScrollY();
                break;
            case "2":
                studyScrollY = studyScrollView.getScrollY();
                break;
        }
    }

    // Restores the remembered scroll position of the current tab
    @Override
    public void onResume() {
        super.onResume();

        switch (tabNum) {
            case "0":
                // Posted rather than run at once, so the scroll waits until work already queued
                // for the view, such as layout, has run.
                phraseScrollView.post(new RestorePhraseScrollTask(this));
                break;
            case "1":
                phraseScrollView.post(new RestoreQuizScrollTask(this));
                break;
            case "2":
                // The study scroll view is looked up here, not in createStudyView, so it is set
                // before onPause reads it.
                View rootView = getView();
                studyScrollView = (ScrollView) rootView.findViewById(R.id.study_scroll_view);
                studyScrollView.post(new RestoreStudyScrollTask(this));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The instance obtained here is closed in onStop(); keep the two calls paired so each open has
        // a close.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onStop() {
        super.onStop();
        realm.close();
    }

}
