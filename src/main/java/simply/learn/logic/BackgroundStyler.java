/*
 * Recolors a view's parentLayout to teal when the item is in learning mode and leaves the
 * background untouched otherwise; the view must contain a ViewGroup with id parentLayout.
 */
package simply.learn.logic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import simply.learn.german.R;

public class BackgroundStyler {
    private Context context;

    public BackgroundStyler(Context context) {
        this.context = context;
    }

    public void tintParentLayout(View view, boolean learningMode) {
        if (learningMode) {
            ViewGroup layout = (ViewGroup) view.findViewById(R.id.parentLayout);
            layout.setBackgroundColor(context.getResources().getColor(R.color.teal500));
        }
    }
}
