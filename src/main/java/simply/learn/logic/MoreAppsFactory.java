/*
 * Creates a MoreApp for a language using the context captured at construction; MoreAppsAdapter
 * calls it to convert its language list.
 */
package simply.learn.logic;

import android.content.Context;

import simply.learn.catalog.Language;
import simply.learn.catalog.MoreApp;

public class MoreAppsFactory {
    private Context context;

    public MoreAppsFactory(Context context) {

        this.context = context;
    }

    public MoreApp create(Language category) {
        return new MoreApp(category, context);
    }
}
