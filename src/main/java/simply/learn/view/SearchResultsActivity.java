/*
 * Searches the phrase catalog as the user types. The SearchView in the action bar sends both text
 * changes and submits to one handler. That handler replaces the phrase list with StudyRepository
 * results and refreshes the inherited adapter. Closing the search view ends the activity.
 */
package simply.learn.view;

import android.app.Activity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;

import java.util.ArrayList;

import simply.learn.catalog.StudyRepository;
import simply.learn.german.R;
import simply.learn.logic.dialog.Analytics;

/**
 * Allows the user to search for phrases.
 */
public class SearchResultsActivity extends ThemedActivity {
    private final Activity activity = this;

    @Override
    void setup() {
        // The list starts empty, so nothing shows until the first query arrives.
        phrases = new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);

        // Get the SearchView from the menu
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // The search field opens at once, without the user tapping the search icon first.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return submitQuery(query);
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return submitQuery(query);
            }

            private boolean submitQuery(String query) {
                Analytics.logEvent("SearchQuerySubmitted", "Query", query);
                // Every keystroke logs an analytics event and runs the search again. Returning
                // true marks the query as handled.
                phrases = StudyRepository.getInstance().search(query);
                adapter.updateItems(phrases);
                showResults(adapter);
                Log.d(getClass().getSimpleName(), "Query submitted: " + query);
                return true;
            }
        });

        // Finish the activity when the searchView is closed
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                finish();
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen(getLocalClassName());
    }
}
