package simply.learn.course.model;

import io.realm.RealmObject;
import io.realm.PhraseRealmProxyInterface;

public class Phrase extends RealmObject implements PhraseRealmProxyInterface, PhraseFields {
    private String text;

    private String translation;

    private String pronunciation;

    private Progress progress;

    public String getText() {
        return a();
    }

    /**
     * Here progress is e(), while d() returns the pronunciation. In Translation, realmGet$card() is the
     * progress.
     */
    @Override
    public Progress getProgress() {
        return e();
    }

    @Override
    public String a() {
        return text;
    }

    @Override
    public void a(String text) {
        this.text = text;
    }

    @Override
    public void a(Progress progress) {
        this.progress = progress;
    }

    @Override
    public String b() {
        return translation;
    }

    @Override
    public void b(String translation) {
        this.translation = translation;
    }

    @Override
    public void c(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    @Override
    public String d() {
        return pronunciation;
    }

    @Override
    public Progress e() {
        return progress;
    }
}
