/*
 * Feeds every BadgeType into a grid as buttons showing each badge's current icon. Tapping a badge
 * opens a share dialog through the activity's FacebookSharer when the badge is earned, and an info
 * dialog otherwise.
 */
package simply.learn.logic;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

import simply.learn.catalog.BadgeType;
import simply.learn.german.R;
import simply.learn.logic.dialog.ProgressTracker;
import simply.learn.view.BaseActivity;

public class BadgeAdapter extends BaseAdapter {
    BaseActivity context;
    private List badges;

    public BadgeAdapter(BaseActivity context) {
        this.context = context;
        // Badge order follows BadgeType declaration order.
        badges = Arrays.asList(BadgeType.values());
    }

    @Override
    public int getCount() {
        return badges.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Button button = null;

        // Without a context nothing can be inflated, so null is returned.
        if (context == null) {
            return button;
        }

        // New cells are inflated to fill the grid cell with the text transformation cleared;
        // recycled cells are reused as they are, with their icon and listener overwritten below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            button = (Button) inflater.inflate(R.layout.badge_cell, parent, false);
            button.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            button.setTransformationMethod(null);
        } else {
            button = (Button) convertView;
        }
        // The listener captures this badge, so earned state is checked at tap time, not when the
        // cell was bound.
        final BadgeType badge = (BadgeType) badges.get(position);

        Drawable badgeIcon = badge.getCurrentIcon(context);
        button.setCompoundDrawablesWithIntrinsicBounds(null, badgeIcon, null, null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(badge.isEarned(context)) {
                    ProgressTracker.badgeShareDialog(context, badge, context.getSharer()).show();
                } else {
                    ProgressTracker.badgeInfoDialog(context, badge).show();
                }
            }
        });
        return button;
    }
}
