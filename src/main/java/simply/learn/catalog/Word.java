package simply.learn.catalog;

/**
 * One word of a phrase with its transcript (null when the language has none) and its English
 * meaning.
 */
public class Word {
    private String word;
    private String transcript;
    private String english;

    public Word(String word, String transcript, String english) {
        this.word = word;
        this.transcript = transcript;
        this.english = english;
    }

    public String getWord() {
        return word;
    }

    public String getTranscript() {
        return transcript;
    }

    public String getEnglish() {
        return english;
    }
}
