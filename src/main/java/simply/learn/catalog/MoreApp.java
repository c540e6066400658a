package simply.learn.catalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.util.Locale;

import simply.learn.german.R;

/**
 * The app that teaches another language.
 */
public class MoreApp {
    private Language language;
    private Context context;

    public MoreApp(Language language, Context context) {
        this.language = language;
        this.context = context;
    }

    /**
     * The taught language's name in the reader's language, or in the device's when none is set.
     */
    public String getTitle(Language reader) {
        Locale readerLocale = reader == null ? Locale.getDefault() : reader.getLocale();
        return language.getLocale().getDisplayLanguage(readerLocale);
    }

    public Drawable getIcon() {
        return ContextCompat.getDrawable(context, R.drawable.ic_more_app);
    }

    public String getPackageName() {
        return "simply.learn." + language.name().toLowerCase(Locale.ROOT);
    }
}
