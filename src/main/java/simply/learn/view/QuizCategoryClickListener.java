/*
 * Click handler for the quiz tab's category grids. It logs the tap with the category's id, name
 * and lock state, then either sends a locked category to the host listener, shows a dialog when
 * the favorites or failed-in-quiz category has no cards, or starts the quiz screen with the
 * category and a question cap.
 */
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

class QuizCategoryClickListener implements AdapterView.OnItemClickListener {

    final TabFragment fragment;
    final List categories;

    QuizCategoryClickListener(TabFragment fragment, List categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final Category category = (Category) categories.get(i);
        Analytics.logEvent("OpenQuizActivity", "CategoryId", "" + category.getId(), "CategoryName",
                category.getName(fragment.getActivity()), "isLocked", "" + category.isLocked(fragment.getActivity()));
        if (!category.isLocked(fragment.getActivity())) {
            final List cardsToStudy = StudyRepository.getInstance().getCards(category, fragment.getActivity());
            // Only these two categories get an empty-state dialog; any other unlocked category
            // with no cards still opens the quiz, with maxQuestions 0.
            if (CategoryType.FAVORITE == category && cardsToStudy.isEmpty()) {
                ProgressTracker.notEnoughPhrasesDialog(fragment.getActivity()).show();
            } else if (CategoryType.FAILED_IN_QUIZ == category && cardsToStudy.isEmpty()) {
                ProgressTracker.notEnoughFailedDialog(fragment.getActivity()).show();
            } else {
                Intent intent = new Intent(fragment.getActivity(), QuizDetailActivity.class);
                intent.putExtra("CATEGORY", category);
                // Caps the quiz at ten questions: 25 cards give 10, while 4 cards give 4.
                intent.putExtra("maxQuestions", Math.min(10, cardsToStudy.size()));
                fragment.startActivity(intent);
            }
        } else {
            fragment.listener.onLockedCategoryClick(category);
        }
    }
}
