/*
 * Realm model for one phrase's learning record: its position, phrase text, score, learning and
 * completed flags, streak, and the eFactor, interval, count and last review date that Card writes
 * back in saveTo. Each named getter and setter calls the matching realmGet$ or realmSet$ method
 * instead of touching the field. Fields start at zero, false or null until set.
 */
package simply.learn.course.model;

import io.realm.RealmObject;
import io.realm.ProgressRealmProxyInterface;

import java.util.Date;

/**
 * The named getters and setters delegate to the proxy interface methods so that overrides apply.
 */
public class Progress extends RealmObject implements ProgressRealmProxyInterface {
    private int position;

    /**
     * The phrase is kept as a String, not as a link to a Phrase object.
     */
    private String phrase;

    private int score;

    private boolean learningMode;

    private boolean completed;

    private int streak;

    /**
     * eFactor, interval, count and lastReviewDate are the four values Card.saveTo copies in one
     * transaction.
     */
    private float eFactor;

    private int interval;

    private int count;

    /**
     * A java.util.Date; Card holds a Joda DateTime and converts it with toDate() when saving.
     */
    private Date lastReviewDate;

    /**
     * Position, phrase and score have public getters only. They are written through
     * realmSet$position, realmSet$phrase and realmSet$score.
     */
    public int getPosition() {
        return realmGet$position();
    }

    public String getPhrase() {
        return realmGet$phrase();
    }

    public int getScore() {
        return realmGet$score();
    }

    /**
     * learningMode is stored here but Card.saveTo does not write it; it changes only through
     * setLearningMode or realmSet$learningMode.
     */
    public boolean isLearningMode() {
        return realmGet$learningMode();
    }

    public void setLearningMode(boolean learningMode) {
        realmSet$learningMode(learningMode);
    }

    public boolean isCompleted() {
        return realmGet$completed();
    }

    public void setCompleted(boolean completed) {
        realmSet$completed(completed);
    }

    /**
     * Streak, score and completed have no counterpart in Card, so saving a card leaves them as
     * they were.
     */
    public int getStreak() {
        return realmGet$streak();
    }

    public void setStreak(int streak) {
        realmSet$streak(streak);
    }

    public float getEFactor() {
        return realmGet$eFactor();
    }

    public void setEFactor(float eFactor) {
        realmSet$eFactor(eFactor);
    }

    public int getInterval() {
        return realmGet$interval();
    }

    public void setInterval(int interval) {
        realmSet$interval(interval);
    }

    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public Date getLastReviewDate() {
        return realmGet$lastReviewDate();
    }

    public void setLastReviewDate(Date lastReviewDate) {
        realmSet$lastReviewDate(lastReviewDate);
    }

    /**
     * The realmGet$/realmSet$ pairs below implement ProgressRealmProxyInterface and are the only
     * code that reads or writes the fields directly.
     */
    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$eFactor(float value) {
        eFactor = value;
    }

    @Override
    public void realmSet$position(int value) {
        position = value;
    }

    @Override
    public void realmSet$phrase(String value) {
        phrase = value;
    }

    @Override
    public void realmSet$lastReviewDate(Date value) {
        lastReviewDate = value;
    }

    @Override
    public void realmSet$learningMode(boolean value) {
        learningMode = value;
    }

    @Override
    public String realmGet$phrase() {
        return phrase;
    }

    @Override
    public void realmSet$score(int value) {
        score = value;
    }

    @Override
    public void realmSet$completed(boolean value) {
        completed = value;
    }

    @Override
    public void realmSet$streak(int value) {
        streak = value;
    }

    @Override
    public int realmGet$score() {
        return score;
    }

    @Override
    public void realmSet$interval(int value) {
        interval = value;
    }

    @Override
    public void realmSet$count(int value) {
        count = value;
    }

    @Override
    public boolean realmGet$learningMode() {
        return learningMode;
    }

    @Override
    public boolean realmGet$completed() {
        return completed;
    }

    @Override
    public int realmGet$streak() {
        return streak;
    }

    @Override
    public float realmGet$eFactor() {
        return eFactor;
    }

    @Override
    public int realmGet$interval() {
        return interval;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public Date realmGet$lastReviewDate() {
        return lastReviewDate;
    }
}
