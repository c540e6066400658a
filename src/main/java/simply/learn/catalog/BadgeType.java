/*
 * Defines the app's five badges, each tying string and drawable resource ids to a key under which
 * FlagStore records whether the badge was earned. isEarned reads that flag, and getCurrentIcon
 * picks the active or inactive drawable from it. tryUnlock is the one path here that sets the
 * flag: it records the badge, sends an analytics event and opens the unlock dialog, so a badge
 * unlocks at most once while its flag stays set.
 */
package simply.learn.catalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import simply.learn.german.R;
import simply.learn.logic.FacebookSharer;
import simply.learn.logic.FlagStore;
import simply.learn.logic.ShareHolder;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.dialog.ProgressTracker;

public enum BadgeType {
    MASTER_MIND(
            R.string.badgeMasterMind,
            R.string.badgeMastermindText,
            R.string.badgeMastermindEarned,
            R.drawable.badge_mastermind,
            R.drawable.badge_mastermind_inactive,
            "pref_mastermind_badge"),

    QUIZ_MASTER(
            R.string.badgeQuizMaster,
            R.string.badgeQuizMasterText,
            R.string.badgeQuizMasterEarned,
            R.drawable.badge_quizmaster,
            R.drawable.badge_quizmaster_inactive,
            "pref_quizmaster_badge"),

    SOCIAL_MASTER(
            R.string.badgeSocialMaster,
            R.string.badgeSocialMasterText,
            R.string.badgeSocialMasterEarned,
            R.drawable.badge_socialmaster,
            R.drawable.badge_socialmaster_inactive,
            "pref_socialmaster_badge"),

    PHRASE_MASTER(
            R.string.badgePhraseMaster,
            R.string.badgePhraseMasterText,
            R.string.badgePhraseMasterEarned,
            R.drawable.badge_phrasemaster,
            R.drawable.badge_phrasemaster_inactive,
            "pref_phrasemaster_badge"),

    PHRASE_GRANDMASTER(
            R.string.badgePhraseGrandmaster,
            R.string.badgePhraseGrandmasterText,
            R.string.badgePhraseGrandmasterEarned,
            R.drawable.badge_phrasegrandmaster,
            R.drawable.badge_phrasegrandmaster_ina,
            "pref_phrasegradmaster_badge");

    private int titleRes;
    private int descriptionRes;
    private int earnedRes;
    private int iconRes;
    private int inactiveIconRes;
    /**
     * Key under which FlagStore holds the earned flag; the earned state stays tied to this exact
     * string, so giving a badge a different value makes it read as not yet earned.
     */
    private String prefKey;

    BadgeType(int titleRes, int descriptionRes, int earnedRes, int iconRes, int inactiveIconRes, String prefKey) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.earnedRes = earnedRes;
        this.iconRes = iconRes;
        this.inactiveIconRes = inactiveIconRes;
        this.prefKey = prefKey;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }

    public Drawable getInactiveIcon(Context context) {
        return ContextCompat.getDrawable(context, inactiveIconRes);
    }

    public String getDescription(Context context) {
        return context.getString(descriptionRes);
    }

    public int getEarnedRes() {
        return earnedRes;
    }

    /**
     * A new FlagStore is made on each call; nothing is cached on the enum constant.
     */
    public boolean isEarned(Context context) {
         return new FlagStore(context).isFlagSet(prefKey);
    }


    private void saveEarned(Context context) {
        new FlagStore(context).setFlag(prefKey);
    }

    /**
     * Does nothing and returns false when the badge is already earned or trackerProvider is null.
     * Otherwise the flag is saved before the event and the dialog, so a second call returns false;
     * the event label is the constant's name, e.g. "QUIZ_MASTER".
     */
    public boolean tryUnlock(Context context, FacebookSharer sharer, TrackerProvider trackerProvider) {
        if (!isEarned(context) && trackerProvider != null) {
            saveEarned(context);
            trackerProvider.getTracker().trackEvent("badge", "unlockBadge", this.name());
            ProgressTracker.badgeUnlockedDialog(context, this, sharer).show();
            return true;
        }
        return false;
    }

    /**
     * Same as tryUnlock, taking the FacebookSharer from the holder; sharer must be non-null
     * because getSharer() is called on it.
     */
    public boolean tryUnlockWith(Context context, ShareHolder sharer, TrackerProvider trackerProvider) {
        return tryUnlock(context, sharer.getSharer(), trackerProvider);
    }

    /**
     * Chooses the drawable from the stored earned flag, read again on each call.
     */
    public Drawable getCurrentIcon(Context context) {
        return isEarned(context)? getIcon(context): getInactiveIcon(context);
    }
}
