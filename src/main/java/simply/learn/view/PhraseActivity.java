/*
 * Lists the phrases of one category. setup titles the action bar with the category name and loads
 * its phrases from the shared StudyRepository, and each resume reports the screen together with
 * that category.
 */
package simply.learn.view;

import simply.learn.catalog.StudyRepository;

public class PhraseActivity extends ThemedActivity {

    @Override
    protected void setup() {
        getSupportActionBar().setTitle(category.getName(this));
        phrases = StudyRepository.getInstance().getPhrases(category, PhraseActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreenWithCategory(getLocalClassName(), category);
    }
}
