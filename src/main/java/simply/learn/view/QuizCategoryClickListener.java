package simply.learn.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import simply.learn.catalog.Category;
import simply.learn.catalog.CategoryType;
import simply.learn.catalog.StudyRepository;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.ProgressTracker;

/**
 * Opens a quiz for the tapped category, or shows a dialog when it is locked or has no cards.
 */
class QuizCategoryClickListener implements AdapterView.OnItemClickListener {

    final TabFragment fragment;
    final List categories;

    QuizCategoryClickListener(TabFragment fragment, List categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the same list the grid adapter was built from.
        final Category category = (Category) categories.get(i);
        Analytics.logEvent("OpenQuizActivity", "CategoryId", "" + category.getId(), "CategoryName",
                category.getName(fragment.j()), "isLocked", "" + category.isLocked(fragment.j()));
        if (!category.isLocked(fragment.j())) {
            final List cardsToStudy = StudyRepository.getInstance().getCards(category, fragment.j());
            // FAVORITE and FAILED_IN_QUIZ are matched by identity and get a dialog when empty.
            // Other empty categories still open the quiz, with maxQuestions 0.
            if (CategoryType.FAVORITE == category && cardsToStudy.isEmpty()) {
                ProgressTracker.notEnoughPhrasesDialog(fragment.j()).show();
            } else if (CategoryType.FAILED_IN_QUIZ == category && cardsToStudy.isEmpty()) {
                ProgressTracker.notEnoughFailedDialog(fragment.j()).show();
            } else {
                Intent intent = new Intent(fragment.j(), QuizDetailActivity.class);
                intent.putExtra("CATEGORY", category);
                // Capped at 10 questions: 25 cards gives 10, and 4 cards gives 4.
                intent.putExtra("maxQuestions", Math.min(10, cardsToStudy.size()));
                fragment.a(intent);
            }
        } else {
            fragment.listener.onLockedCategoryClick(category);
        }
    }
}
