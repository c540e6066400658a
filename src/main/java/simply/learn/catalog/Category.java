package simply.learn.catalog;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

/**
 * A group of phrases shown as one cell of a grid. Passed between screens as the CATEGORY extra.
 */
public interface Category extends Serializable {
    int getId();

    String getName(Context context);

    int getIconRes();

    boolean isLocked(Activity activity);

    /**
     * The store product that unlocks this category alone, or null when it is not sold alone.
     */
    String getSku();

    /**
     * The track whose colour the category takes; null for categories outside the tracks.
     */
    Track getStyle();

    String name();
}
