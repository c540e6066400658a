package simply.learn.catalog;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import simply.learn.german.R;
import simply.learn.logic.billing.PremiumPrefs;
import simply.learn.logic.dialog.ProductIds;

/**
 * The id of a phrase category is the score its phrases carry in the course. FAVORITE and
 * FAILED_IN_QUIZ belong to no track and collect phrases by what the user did with them.
 */
public enum CategoryType implements Category {
    FAVORITE(100, R.string.cat_favorite, R.drawable.ic_cat_favorite, null, null),
    FAILED_IN_QUIZ(101, R.string.cat_failed, R.drawable.ic_cat_failed, null, null),
    GREETINGS(1, R.string.cat_greetings, R.drawable.ic_cat_greetings, Track.BEGINNER_TRACK, null),
    BASICS(2, R.string.cat_basics, R.drawable.ic_cat_basics, Track.BEGINNER_TRACK, null),
    DIRECTIONS(3, R.string.cat_directions, R.drawable.ic_cat_directions, Track.TRAVELLER_BASICS_TRACK, null),
    EATING_OUT(4, R.string.cat_eating_out, R.drawable.ic_cat_eating_out, Track.TRAVELLER_BASICS_TRACK, null),
    HOTEL(5, R.string.cat_hotel, R.drawable.ic_cat_hotel, Track.TRAVELLER_ADVANCED_TRACK, "category_hotel"),
    SHOPPING(6, R.string.cat_shopping, R.drawable.ic_cat_shopping, Track.TRAVELLER_ADVANCED_TRACK, "category_shopping"),
    EMERGENCY(7, R.string.cat_emergency, R.drawable.ic_cat_emergency, Track.EXPERT_TRACK, "category_emergency"),
    SMALL_TALK(8, R.string.cat_small_talk, R.drawable.ic_cat_small_talk, Track.EXPERT_TRACK, "category_small_talk");

    private int id;
    private int nameRes;
    private int iconRes;
    private Track track;
    private String sku;

    CategoryType(int id, int nameRes, int iconRes, Track track, String productName) {
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.track = track;
        this.sku = productName == null ? null : ProductIds.forName(productName);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName(Context context) {
        return context.getString(nameRes);
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    /**
     * Locked while its track is locked, unless the category was bought on its own.
     */
    @Override
    public boolean isLocked(Activity activity) {
        return track != null && track.isLocked(activity) && !PremiumPrefs.isSkuUnlocked(activity, this);
    }

    @Override
    public String getSku() {
        return sku;
    }

    @Override
    public Track getStyle() {
        return track;
    }

    /**
     * Returns null when no category has this id.
     */
    public static CategoryType fromScore(int score) {
        for (CategoryType type : values()) {
            if (type.id == score) {
                return type;
            }
        }
        return null;
    }

    public static List<String> getSkus() {
        List<String> skus = new ArrayList<>();
        for (CategoryType type : values()) {
            if (type.sku != null) {
                skus.add(type.sku);
            }
        }
        return skus;
    }

    /**
     * The null key comes first and holds FAVORITE and FAILED_IN_QUIZ; then each track in order
     * with its categories. allTracks also lists tracks the course language does not have.
     */
    public static Map<Track, List<Category>> getCategoriesByTrack(boolean allTracks) {
        Map<Track, List<Category>> result = new LinkedHashMap<>();
        result.put(null, categoriesOf(null));
        List<Track> tracks = allTracks ? Arrays.asList(Track.values()) : (List<Track>) Track.getAllTracks();
        for (Track track : tracks) {
            result.put(track, categoriesOf(track));
        }
        return result;
    }

    private static List<Category> categoriesOf(Track track) {
        List<Category> categories = new ArrayList<>();
        for (CategoryType type : values()) {
            if (type.track == track) {
                categories.add(type);
            }
        }
        return categories;
    }
}
