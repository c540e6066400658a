/*
 * Turns a stored progress record and its translations into a display-ready PhraseItem. build
 * copies the progress state and resolves a raw sound resource. It picks the phrase and the
 * transcript, switching to the alternate translations when the male flag is set and the alternate
 * has text. It then pairs the text's words with comma-separated translations and transcript words,
 * and finally normalizes whitespace. Each build call overwrites the builder's fields, so one
 * instance serves one build at a time, and the private steps rely on those fields having been set
 * first.
 */
package simply.learn.catalog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.apache.commons.lang3.StringUtils;

import simply.learn.course.model.Phrase;
import simply.learn.course.model.Progress;
import simply.learn.course.model.Translation;

public class PhraseBuilder {
    private Language translationRule;
    /**
     * Selects the male sound suffix and enables the alternate phrase and transcript translations.
     */
    private boolean male;
    private Language transcriptRule;
    private Context context;
    private PhraseItem result;

    private Progress source;
    private Translation translation;
    private Translation transcript;
    private Phrase wordMap;
    private String soundName;
    private Translation phrase;

    public PhraseBuilder(Context context, boolean male, Language transcriptRule, Language translationRule) {
        this.context = context;
        this.male = male;
        this.translationRule = translationRule;
        this.transcriptRule = transcriptRule;
    }

    /**
     * When male is set, p_transl_1 must be non-null because its source text is read, and
     * p_transl_2 is read only when the transcript rule has a transcript. applyTextRules runs last
     * because word pairing splits on the spaces it may remove.
     */
    public PhraseItem build(Progress progress, Translation phrase, Translation source, Translation transcript,
                            Translation p_transl_1, Translation p_transl_2, Phrase phraseMap) {
        this.source = progress;
        this.transcript = transcript;
        this.translation = p_transl_2;
        this.phrase = phrase;
        this.wordMap = phraseMap;
        result = new PhraseItem(progress, phrase, source);

        result.setCategory(CategoryType.fromScore(progress.getScore()));
        result.setCompleted(progress.isCompleted());
        result.setLearningMode(progress.isLearningMode());
        result.setPosition(progress.getPosition());
        result.setStreak(progress.getStreak());

        loadSoundName();
        result.setSource(source);

        result.setPhrase(phrase);
        if (isTranslatable(p_transl_1)) {
            result.setPhrase(p_transl_1);
        }
        applyTranscript();
        applyWordPairs();
        applyTextRules();

        return result;
    }

    private void applyTextRules() {
        result.setText(normalizeText(result.getText(), transcriptRule));
        result.setTranslation(normalizeText(result.getTranslation(), translationRule));
    }

    /**
     * When the language strips spaces, every whitespace run is removed, so "a b  c" becomes "abc";
     * otherwise the text is returned unchanged.
     */
    private String normalizeText(String text, Language rule) {
        return rule.stripsSpaces() ? text.replaceAll("\\s+", "") : text;
    }

    private void applyTranscript() {
        if (transcriptRule.hasTranscript()) {
            result.setTranscriptPhrase(transcript);
            if (isTranslatable(translation)) {
                result.setTranscriptPhrase(translation);
            }
        }
    }

    /**
     * True only when the male flag is set and the alternate's source text is neither empty nor
     * whitespace-only; male is tested first, so the alternate is not read otherwise.
     */
    private boolean isTranslatable(Translation translation) {
        return male && StringUtils.isNotBlank(translation.getSourceText());
    }

    /**
     * Takes the first five characters of the 9-character phrase name, so "abcde1234" gives
     * "abcde", or "abcdem" when male; any other length fails fast with IllegalStateException.
     */
    private void loadSoundName() {
        String soundFile = source.getPhrase();
        if (soundFile.length() != 9)
            throw new IllegalStateException("SoundFile name length must be 9! Filename: " + soundFile);
        soundName = soundFile.substring(0, 5);
        appendMaleSuffix();
        loadSoundResource();
    }

    /**
     * Appends to the current soundName, so it must run after loadSoundName has set the base name.
     */
    public void appendMaleSuffix() {
        if (male)
            soundName += "m";
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name, so a missing sound file yields
     * resource id 0 rather than an error here.
     */
    private void loadSoundResource() {
        Assert.assertNotNull(context);
        result.setSoundResource(context.getResources().getIdentifier(soundName, "raw", context.getPackageName()));
    }

    /**
     * Runs only when the two language rules are compatible and a word map was supplied. The map is
     * split on commas and the text on single spaces, so "one,two" pairs with "eins zwei".
     * Consecutive spaces produce empty tokens that count toward the length, and any count mismatch
     * throws IllegalArgumentException naming the phrase.
     */
    private void applyWordPairs() {
        if (translationRule.isCompatibleWith(transcriptRule)) {
            if (wordMap != null) {
                String[] translatedWords = wordMap.getText().split(",");
                String[] originalWords = result.getText().split(" ");
                if (originalWords.length != translatedWords.length) {
                    throw new IllegalArgumentException("translated words length " + translatedWords.length
                            + " and original words length " + originalWords.length
                            + " not equal for Phrase " + phrase.getSourceText());
                }
                String[] transcriptWords;
                // The transcript must split into the same number of words; without a transcript
                // each Word gets a null transcript.
                if(transcriptRule.hasTranscript()) {
                    transcriptWords = result.getTranscript().split(" ");
                    if (originalWords.length != transcriptWords.length) {
                        throw new IllegalArgumentException("transcript words length " + transcriptWords.length + " and original words length " + originalWords.length + " not equal for Phrase " + phrase.getSourceText());
                    }
                } else {
                    transcriptWords = null;
                }
                List<Word> words = new ArrayList<>();
                for (int i = 0; i < originalWords.length; i++) {
                    words.add(new Word(originalWords[i],
                    		            transcriptWords == null ? null : transcriptWords[i],
                                        translatedWords[i]));
                }
                // Text and transcript are rebuilt by joining the words with single spaces.
                setFullText(words);
                result.setWords(words);
            }
        }
    }

    /**
     * Each word is appended with a trailing space and the result is trimmed. The transcript is
     * written back only when the rule has one, since otherwise every transcript part is null and
     * would concatenate as the text "null".
     */
    private void setFullText(List<Word> words) {
        String text = "";
        String transcript = "";
        for(Word word:words) {
            text = text.concat(word.getWord() + " ");
            transcript = transcript.concat(word.getTranscript() + " ");
        }
        result.setText(text.trim());
        if (transcriptRule.hasTranscript()) {
            result.setTranscript(transcript.trim());
        }
    }
}
