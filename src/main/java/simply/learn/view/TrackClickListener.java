/*
 * Handles a tap on an unlocked track card: it logs the open through the fragment, then starts the
 * study screen with the track in the TRACK extra.
 */
package simply.learn.view;

import android.content.Intent;
import android.view.View;

import simply.learn.catalog.Track;

class TrackClickListener implements View.OnClickListener {

    final TabFragment fragment;
    final Track track;

    TrackClickListener(TabFragment fragment, Track track) {
        this.fragment = fragment;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        fragment.logTrackOpen(track);
        Intent intent = new Intent(fragment.getActivity(), StudyDetailActivity.class);
        intent.putExtra("TRACK", track);
        fragment.startActivity(intent);
    }
}
