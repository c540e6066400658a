package simply.learn.course.model;

import io.realm.RealmObject;
import io.realm.TranslationRealmProxyInterface;

/**
 * The public getters go through realmGet$source() and realmGet$card() rather than the fields, so a subclass that overrides
 * those methods is honoured.
 */
public class Translation extends RealmObject implements TranslationRealmProxyInterface, PhraseFields {
    private String source;

    private String target;

    private Progress card;

    public String getSourceText() {
        return realmGet$source();
    }

    @Override
    public Progress getProgress() {
        return realmGet$card();
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public void realmSet$source(String text) {
        source = text;
    }

    @Override
    public void realmSet$card(Progress progress) {
        card = progress;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public void realmSet$target(String text) {
        target = text;
    }

    @Override
    public Progress realmGet$card() {
        return card;
    }
}
