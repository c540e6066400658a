/*
 * Realm model for a phrase with its text, translation, pronunciation and a link to its Progress
 * record. Public access goes through getText and getProgress, which read via the realmGet$
 * accessors rather than the fields; translation and pronunciation are reachable only through those
 * accessors.
 */
package simply.learn.course.model;

import io.realm.RealmObject;
import io.realm.PhraseRealmProxyInterface;

public class Phrase extends RealmObject implements PhraseRealmProxyInterface, PhraseFields {
    private String text;

    private String translation;

    private String pronunciation;

    private Progress progress;

    public String getText() {
        return realmGet$text();
    }

    /**
     * Part of PhraseFields, which Translation also implements.
     */
    @Override
    public Progress getProgress() {
        return realmGet$progress();
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$progress(Progress progress) {
        this.progress = progress;
    }

    @Override
    public String realmGet$translation() {
        return translation;
    }

    @Override
    public void realmSet$translation(String translation) {
        this.translation = translation;
    }

    @Override
    public void realmSet$pronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    @Override
    public String realmGet$pronunciation() {
        return pronunciation;
    }

    @Override
    public Progress realmGet$progress() {
        return progress;
    }
}
