/*
 * Shows a grid of other apps, one button per language, each with its title and icon. The language
 * list is converted into MoreApp objects through the factory at construction. getItemAt gives
 * callers typed access because getItem returns null.
 */
package simply.learn.logic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import simply.learn.catalog.Language;
import simply.learn.catalog.MoreApp;
import simply.learn.german.R;

public class MoreAppsAdapter extends BaseAdapter {
    private List items;
    private Activity activity;
    private Language category;
    private MoreAppsFactory factory;

    /**
     * factory is assigned before convertItems runs because conversion calls it; category is set
     * afterwards and is read only in getView.
     */
    public MoreAppsAdapter(Activity activity, List objectList, MoreAppsFactory factory, Language category) {
        this.activity = activity;
        this.factory = factory;
        this.items = convertItems(objectList);
        this.category = category;
    }

    /**
     * A null list gives an empty adapter; each element must be a Language, or the cast throws
     * ClassCastException.
     */
    List convertItems(List categoryList) {
        List converted = new ArrayList();
        if(categoryList == null) return converted;
        for(Object object: categoryList) {
            converted.add(factory.create((Language) object));
        }
        return converted;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public MoreApp getItemAt(int position) {
        return (MoreApp) items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Button button = null;

        // Without an activity nothing can be inflated, so null is returned.
        if (activity == null) {
            return button;
        }

        // Inflate if no view to use
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            button = (Button) inflater.inflate(R.layout.more_apps_cell, parent, false);
            button.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            button.setTransformationMethod(null);
        } else {
            // View provided / re-use it
            button = (Button) convertView;
        }
        MoreApp item = (MoreApp) items.get(position);

        // The title is resolved against the adapter's category, passed to each item.
        button.setText(item.getTitle(category));
        button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);

        return button;
    }
}
