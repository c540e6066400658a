/*
 * Handles a tap on a locked track card in the study tab: it records the open through the
 * fragment's analytics helper, then tells the host that locked content was tapped, passing no
 * category.
 */
package simply.learn.view;

import android.view.View;

import simply.learn.catalog.Track;

class LockedTrackClickListener implements View.OnClickListener {

    final TabFragment fragment;
    final Track track;

    LockedTrackClickListener(TabFragment fragment, Track track) {
        this.fragment = fragment;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        fragment.logTrackOpen(track);
        fragment.listener.onLockedCategoryClick(null);
    }
}
