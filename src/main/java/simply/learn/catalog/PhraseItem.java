package simply.learn.catalog;

import java.util.List;

import io.realm.Realm;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Translation;

/**
 * A phrase as the screens show it, built by PhraseBuilder from the course's models. The course
 * keeps its state in the Progress named by the phrase's sound file.
 */
public class PhraseItem {
    private int id;
    private String soundFile;
    private String text;
    private String translation;
    private String transcript;
    private int soundResource;
    private CategoryType category;
    private boolean completed;
    private boolean learningMode;
    private int position;
    private int streak;
    private List<Word> words;

    public PhraseItem(Progress progress, Translation phrase, Translation source) {
        this.id = progress.getPosition();
        this.soundFile = progress.getPhrase();
        setPhrase(phrase);
        setSource(source);
    }

    /**
     * The realm's Progress of this phrase, or null when the realm has none.
     */
    public Progress findProgress(Realm realm) {
        for (Progress progress : realm.allObjects(Progress.class)) {
            if (soundFile.equals(progress.getPhrase())) {
                return progress;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setPhrase(Translation phrase) {
        text = phrase.getSourceText();
    }

    public void setSource(Translation source) {
        translation = source.getSourceText();
    }

    public void setTranscriptPhrase(Translation transcript) {
        this.transcript = transcript.getSourceText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getTranscript() {
        return transcript;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }

    public CategoryType getCategory() {
        return category;
    }

    public void setCategory(CategoryType category) {
        this.category = category;
    }

    /**
     * A completed phrase is one the user marked as a favourite.
     */
    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isLearningMode() {
        return learningMode;
    }

    public void setLearningMode(boolean learningMode) {
        this.learningMode = learningMode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Right quiz answers in a row; below zero when the last quiz answer was wrong.
     */
    public int getStreak() {
        return streak;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return "PhraseItem{" + soundFile + ", " + text + "}";
    }
}
