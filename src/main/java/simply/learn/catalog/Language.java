package simply.learn.catalog;

import java.util.Locale;

import simply.learn.course.Course;

/**
 * The languages the courses teach and translate into. The flags tell how their text is written:
 * whether words are run together without spaces, whether a transcript (romanization) goes with
 * the text, and whether the course has a fan track.
 */
public enum Language {
    GERMAN("de", new Locale("de", "DE"), false, false, false),
    THAI("th", new Locale("th", "TH"), true, true, false),
    CHINESE("zh", Locale.SIMPLIFIED_CHINESE, true, true, false),
    SPANISH("es", new Locale("es", "MX"), false, false, false),
    JAPANESE("ja", Locale.JAPAN, true, true, true),
    KOREAN("ko", Locale.KOREA, false, true, true),
    BURMESE("my", new Locale("my", "MM"), true, true, false),
    ENGLISH("en", Locale.US, false, false, false),
    RUSSIAN("ru", new Locale("ru", "RU"), false, true, false),
    KHMER("km", new Locale("km", "KH"), true, true, false),
    TURKISH("tr", new Locale("tr", "TR"), false, false, false),
    VIETNAMESE("vi", new Locale("vi", "VN"), false, false, false),
    FRENCH("fr", Locale.FRANCE, false, false, false),
    TAGALOG("tl", new Locale("fil", "PH"), false, false, false),
    ITALIAN("it", Locale.ITALY, false, false, false),
    PORTUGUESE("pt", new Locale("pt", "BR"), false, false, false),
    INDONESIAN("id", new Locale("in", "ID"), false, false, false),
    DUTCH("nl", new Locale("nl", "NL"), false, false, false),
    SWEDISH("sv", new Locale("sv", "SE"), false, false, false),
    HINDI("hi", new Locale("hi", "IN"), false, true, false);

    private String code;
    private Locale locale;
    private boolean stripsSpaces;
    private boolean transcript;
    private boolean fanTrack;

    Language(String code, Locale locale, boolean stripsSpaces, boolean transcript, boolean fanTrack) {
        this.code = code;
        this.locale = locale;
        this.stripsSpaces = stripsSpaces;
        this.transcript = transcript;
        this.fanTrack = fanTrack;
    }

    public String getCode() {
        return code;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * A language can be picked as another app when a course teaches it.
     */
    public boolean isSelectable() {
        return Course.fromLanguage(this) != null;
    }

    public boolean hasFanTrack() {
        return fanTrack;
    }

    public boolean stripsSpaces() {
        return stripsSpaces;
    }

    public boolean hasTranscript() {
        return transcript;
    }

    /**
     * Words of the two languages can be paired one by one only when both separate them with
     * spaces.
     */
    public boolean isCompatibleWith(Language other) {
        return !stripsSpaces && !other.stripsSpaces;
    }
}
