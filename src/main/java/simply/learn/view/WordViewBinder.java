/*
 * Binds each word column by hand, so every text view gets the text size from settings; returning
 * false for a view that is not a TextView leaves it to SimpleAdapter's default binding.
 */
package simply.learn.view;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

class WordViewBinder implements SimpleAdapter.ViewBinder {

    final WordListDialog dialog;

    WordViewBinder(WordListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean setViewValue(View view, Object o, String s) {
        if ((view != null) && (view instanceof TextView)) {
            final TextView textView = (TextView) view;
            textView.setTextSize(dialog.settings.getTextSize());
            textView.setText(s);
            return true;
        }
        return false;
    }
}
