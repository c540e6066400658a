package simply.learn.course.model;

import io.realm.RealmObject;
import io.realm.i;

/**
 * The public getters go through a() and d() rather than the fields, so a subclass that overrides
 * those methods is honoured.
 */
public class Translation extends RealmObject implements i, PhraseFields {
    private String source;

    private String target;

    private Progress card;

    public String getSourceText() {
        return a();
    }

    @Override
    public Progress getProgress() {
        return d();
    }

    @Override
    public String a() {
        return source;
    }

    @Override
    public void a(String text) {
        source = text;
    }

    @Override
    public void a(Progress progress) {
        card = progress;
    }

    @Override
    public String b() {
        return target;
    }

    @Override
    public void b(String text) {
        target = text;
    }

    @Override
    public Progress d() {
        return card;
    }
}
