/*
 * Shows a grid of buttons, one per list entry, each with its icon and name and backed by the
 * selected track's color. Locked entries get a mostly transparent background. The list is read by
 * position, and each entry is cast to Category.
 */
package simply.learn.logic;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import simply.learn.catalog.Category;
import simply.learn.catalog.Track;
import simply.learn.german.R;

public class TrackGridAdapter extends BaseAdapter {
    private List tracks;
    private Activity activity;
    private Track selectedTrack;

    /**
     * The list is held as given; each element must be a Category for getView's casts.
     */
    public TrackGridAdapter(Activity activity, List tracks, Track selectedTrack) {
        this.activity = activity;
        this.tracks = tracks;
        this.selectedTrack = selectedTrack;
    }

    @Override
    public int getCount() {
        return tracks.size();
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

        // Without an activity nothing can be inflated, so null is returned.
        if (activity == null) {
            return button;
        }

        // Inflate if no view to use
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            button = (Button) inflater.inflate(R.layout.gridview_cell, parent, false);
            button.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            button.setTransformationMethod(null);
        } else {
            // View provided / re-use it
            button = (Button) convertView;
        }
        Drawable categoryIcon = ContextCompat.getDrawable(activity, ((Category) tracks.get(position)).getIconRes());

        int grey500 = ContextCompat.getColor(activity, R.color.grey500);
        int color;
        // Every cell gets the same color: the selected track's color, or grey500 when no track is
        // selected.
        if (selectedTrack != null) {
            color = ContextCompat.getColor(activity, selectedTrack.getColorRes());
        } else {
            color = grey500;
        }
        button.setBackgroundColor(color);
        if(((Category) tracks.get(position)).isLocked(activity)) {
            // Alpha 66 of 255 leaves about 26% opacity.
            button.getBackground().setAlpha(66);
        }
        button.setCompoundDrawablesWithIntrinsicBounds(null, categoryIcon, null, null);
        String title = ((Category) tracks.get(position)).getName(activity);
        button.setText(title);

        return button;
    }
}
