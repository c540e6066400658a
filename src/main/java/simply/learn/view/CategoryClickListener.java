/*
 * Click handler for the phrases tab's category grids: the clicked position indexes the same list
 * the grid's adapter was built from, and the category found there is passed to the host's
 * onCategoryOpened.
 */
package simply.learn.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import simply.learn.catalog.Category;

class CategoryClickListener implements AdapterView.OnItemClickListener {

    final TabFragment fragment;
    final List categories;

    CategoryClickListener(TabFragment fragment, List categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final Category category = (Category) categories.get(i);
        fragment.listener.onCategoryOpened(category);
    }
}
