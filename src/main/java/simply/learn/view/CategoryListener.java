package simply.learn.view;

import simply.learn.catalog.Category;

/**
 * Call back interface for any action on a phrase group
 */
public interface CategoryListener {

    /**
     * category is null when a whole locked track was tapped.
     */
    void onLockedCategoryClick(Category category);

    /**
     * Called for phrase-tab taps whether or not the category is locked.
     */
    void onCategoryOpened(Category category);

}
