package simply.learn.course.model;

import io.realm.RealmObject;
import io.realm.l;

import java.util.Date;

/**
 * The named getters and setters delegate to one-letter interface methods so that overrides apply.
 * Overloads named a() differ only by parameter type.
 */
public class Progress extends RealmObject implements l {
    private int position;

    private String phrase;

    private int score;

    private boolean learningMode;

    private boolean completed;

    private int streak;

    private float eFactor;

    private int interval;

    private int count;

    private Date lastReviewDate;

    /**
     * Position, phrase and score have public getters only. They are written through a(int),
     * a(String) and b(int).
     */
    public int getPosition() {
        return a();
    }

    public String getPhrase() {
        return b();
    }

    public int getScore() {
        return d();
    }

    public boolean isLearningMode() {
        return e();
    }

    public void setLearningMode(boolean learningMode) {
        a(learningMode);
    }

    public boolean isCompleted() {
        return f();
    }

    public void setCompleted(boolean completed) {
        b(completed);
    }

    public int getStreak() {
        return g();
    }

    public void setStreak(int streak) {
        c(streak);
    }

    public float getEFactor() {
        return h();
    }

    /**
     * This picks a(float) by argument type. An int argument would reach a(int) and overwrite
     * position instead of eFactor.
     */
    public void setEFactor(float eFactor) {
        a(eFactor);
    }

    public int getInterval() {
        return i();
    }

    public void setInterval(int interval) {
        d(interval);
    }

    public int getCount() {
        return j();
    }

    public void setCount(int count) {
        // e(int) sets count, while e() reads learningMode. The same letter means different fields
        // depending on the signature.
        e(count);
    }

    public Date getLastReviewDate() {
        return k();
    }

    public void setLastReviewDate(Date lastReviewDate) {
        a(lastReviewDate);
    }

    @Override
    public int a() {
        return position;
    }

    @Override
    public void a(float value) {
        eFactor = value;
    }

    @Override
    public void a(int value) {
        position = value;
    }

    @Override
    public void a(String value) {
        phrase = value;
    }

    @Override
    public void a(Date value) {
        lastReviewDate = value;
    }

    @Override
    public void a(boolean value) {
        learningMode = value;
    }

    @Override
    public String b() {
        return phrase;
    }

    @Override
    public void b(int value) {
        score = value;
    }

    @Override
    public void b(boolean value) {
        completed = value;
    }

    @Override
    public void c(int value) {
        streak = value;
    }

    @Override
    public int d() {
        return score;
    }

    @Override
    public void d(int value) {
        interval = value;
    }

    @Override
    public void e(int value) {
        count = value;
    }

    @Override
    public boolean e() {
        return learningMode;
    }

    @Override
    public boolean f() {
        return completed;
    }

    @Override
    public int g() {
        return streak;
    }

    @Override
    public float h() {
        return eFactor;
    }

    @Override
    public int i() {
        return interval;
    }

    @Override
    public int j() {
        return count;
    }

    @Override
    public Date k() {
        return lastReviewDate;
    }
}
