/*
 * Lists the courses the app offers, one per Language, each with a schema version and a lesson
 * count. getRealmFileName derives the database file name from the language's code, and
 * fromLanguage maps a Language back to its course.
 */
package simply.learn.course;

import simply.learn.catalog.Language;

public enum Course {
    GERMAN(Language.GERMAN, 1, 3, "german"),
    THAI(Language.THAI, 1, 8, "thai"),
    CHINESE(Language.CHINESE, 1, 3, "chinese"),
    SPANISH(Language.SPANISH, 1, 2, "spanishMex"),
    JAPANESE(Language.JAPANESE, 1, 4, "japanese"),
    KOREAN(Language.KOREAN, 1, 5, "korean"),
    BURMESE(Language.BURMESE, 1, 4, "burmese"),
    ENGLISH(Language.ENGLISH, 1, 6, "english"),
    RUSSIAN(Language.RUSSIAN, 1, 3, "russian"),
    KHMER(Language.KHMER, 1, 3, "khmer"),
    TURKISH(Language.TURKISH, 1, 5, "turkish"),
    VIETNAMESE(Language.VIETNAMESE, 1, 2, "vietnamese"),
    FRENCH(Language.FRENCH, 1, 1, "french"),
    TAGALOG(Language.TAGALOG, 1, 2, "tagalog"),
    ITALIAN(Language.ITALIAN, 1, 1, "italian"),
    PORTUGUESE(Language.PORTUGUESE, 1, 1, "portuguese"),
    INDONESIAN(Language.INDONESIAN, 1, 2, "indonesian"),
    DUTCH(Language.DUTCH, 1, 1, "dutch"),
    SWEDISH(Language.SWEDISH, 1, 1, "swedish"),
    HINDI(Language.HINDI, 1, 1, "hindi");

    private Language language;
    private long schemaVersion;
    private String code;
    private long lessonCount;

    /**
     * Arguments run language, schema version, lesson count, code, so THAI(Language.THAI, 1, 8,
     * "thai") has schema version 1 and 8 lessons.
     */
    private Course(Language language, long schemaVersion, long lessonCount, String code) {
        this.language = language;
        this.schemaVersion = schemaVersion;
        this.code = code;
        this.lessonCount = lessonCount;
    }

    public Language getLanguage() {
        return language;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public long getLessonCount() {
        return lessonCount;
    }

    /**
     * Built from the Language's code, not from this course's code field, with ".realm" appended.
     */
    public String getRealmFileName() {
        return language.getCode() + ".realm";
    }

    /**
     * Linear scan in declaration order; every constant has a distinct language, so at most one
     * matches, and a language with no course gives null.
     */
    public static Course fromLanguage(Language source) {
        for (Course course : Course.values()) {
            if (course.getLanguage() == source) {
                return course;
            }
        }
        return null;
    }
}
