/*
 * Enumerates the learning tracks with their title string, color and premium flag. getTracksFor
 * filters by language, getAvailableTracks filters by premium lock state, and fromOrdinal maps a
 * stored index back to a constant.
 */
package simply.learn.catalog;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import simply.learn.AppDefaults;
import simply.learn.german.R;
import simply.learn.logic.billing.PremiumPrefs;

public enum Track {
    BEGINNER_TRACK(R.string.beginnerTrack, R.color.skyblue500, false),
    TRAVELLER_BASICS_TRACK(R.string.travellerBasicTrack, R.color.deepPurple500, false),
    TRAVELLER_ADVANCED_TRACK(R.string.travellerAdvTrack, R.color.purple500, true),
    EXPERT_TRACK(R.string.expertTrack, R.color.pink500, true),
    FAN_TRACK(R.string.fan, R.color.red500, true);

    private int titleRes;
    private int colorRes;
    private boolean premium;

    Track(int titleRes, int colorRes, boolean premium) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
        this.premium = premium;
    }

    public static List getAllTracks() {
        return Track.getTracksFor(AppDefaults.defaultLanguage);
    }

    /**
     * Keeps declaration order and drops only FAN_TRACK when the language has no fan track, so such
     * a language yields four tracks.
     */
    static List<Track> getTracksFor(Language category) {
        List result = new ArrayList<Track>();
        for (Track track : Track.values()) {
            if (track == Track.FAN_TRACK && !category.hasFanTrack()) continue;
            result.add(track);
        }
        return result;
    }

    /**
     * Includes each track not locked for this activity; the language filter of getTracksFor is not
     * applied here.
     */
    public static List getAvailableTracks(Activity activity) {
        List list = new ArrayList();
        for (Track track : Track.values())
            if (!track.isLocked(activity)) list.add(track);
        return list;
    }


    /**
     * Linear search over values(); an ordinal outside 0..4, such as -1 or 5, returns null, so
     * callers must handle a null track.
     */
    public static Track fromOrdinal(int ordinal) {
        Track track = null;
        for(Track c : Track.values()) {
            if(c.ordinal() == ordinal) {
                track = c;
                break;
            }
        }
        return track;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    /**
     * Non-premium tracks are never locked; premium ones stay locked until PremiumPrefs reports the
     * user as premium.
     */
    public boolean isLocked(Activity activity) {
        return premium && !PremiumPrefs.isPremium(activity);
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getColorRes() {
        return colorRes;
    }


}
