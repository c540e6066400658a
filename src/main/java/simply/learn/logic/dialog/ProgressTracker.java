/*
 * Builds the app's alert dialogs for copying phrases, rating prompts, quiz feedback and badges,
 * and returns each one as an AlertDialog.Builder that the caller must create and show. Button
 * handlers log an analytics event, then copy text, open the rating flow, start the profile screen,
 * share through the given sharer or call back into the quiz. Most builders start from
 * newOkBuilder, whose plain OK button is replaced when a later positive button is set.
 */
package simply.learn.logic.dialog;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import simply.learn.AppDefaults;
import simply.learn.catalog.BadgeType;
import simply.learn.catalog.PhraseItem;
import simply.learn.german.R;
import simply.learn.logic.AppLauncher;
import simply.learn.logic.FacebookSharer;
import simply.learn.view.ProfileActivity;
import simply.learn.view.QuizCallback;

public class ProgressTracker {

    private static AlertDialog.Builder newBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * With a null listener the OK button just closes the dialog. Builders that set their own
     * positive button replace this one.
     */
    private static AlertDialog.Builder newOkBuilder(Context context) {
        return newBuilder(context).setPositiveButton(android.R.string.ok, null);
    }

    /**
     * Offers the phrase text and translation as a single-choice list, plus the transcript only
     * when the default language has one. Tapping an entry copies it and closes the dialog.
     */
    public static AlertDialog.Builder copyPhraseDialog(final Context c, PhraseItem phrase) {

        AlertDialog.Builder builder = newBuilder(c);
        builder.setTitle(c.getString(R.string.what_to_copy));

        final ArrayAdapter adapter = new ArrayAdapter<String>(c, android.R.layout.select_dialog_singlechoice);

        adapter.add(phrase.getText());
        adapter.add(phrase.getTranslation());
        if (AppDefaults.defaultLanguage.hasTranscript()) {
            adapter.add(phrase.getTranscript());
        }

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row and indexes the adapter in the order the entries were
                // added, so 0 is the text and 1 is the translation.
                String selectedText = (String) adapter.getItem(which);
                // Three arguments keep the odd count that Analytics needs, so the event is sent.
                Analytics.logEvent("PhraseToClipboard", "PhraseText", selectedText);

                // API 11 and above use android.content.ClipboardManager with a labelled plain-text
                // clip. Older versions only have the text ClipboardManager, which takes the string
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("thai phrase", selectedText);
                    clipboard.setPrimaryClip(clip);
                } else { // pre-Honeycomb clipboard API
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(selectedText);
                }

                // Confirms the copy by appending the copied text to the localized message.
                Toast toast = Toast.makeText(c, c.getString(R.string.copied_to_clipboard) + " " + selectedText, Toast.LENGTH_SHORT);
                if (toast != null) toast.show();

                dialog.dismiss();
            }
        });
        return builder;
    }

    /**
     * The rate-it button replaces newOkBuilder's OK as the positive button, so the dialog shows
     * rate-it and no-thanks. Each choice logs its own event before acting.
     */
    public static AlertDialog.Builder ratingAfterPurchase(final Context c) {
        return newOkBuilder(c)
                .setTitle(c.getString(R.string.congrats))
                .setMessage(c.getString(R.string.ratePopup_after_upgrade))
                .setPositiveButton(c.getString(R.string.rateit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("RateAppAfterPurchase");
                        AppLauncher.rateApp(c);
                    }
                })
                .setNegativeButton(c.getString(R.string.noThanks), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("DismissRateAppAfterPurchase");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Same layout as ratingAfterPurchase, but with install-time wording and event names, so the
     * two prompts can be told apart in analytics.
     */
    public static AlertDialog.Builder ratingAfterInstall(final Context c) {
        return newOkBuilder(c)
                .setTitle(c.getString(R.string.rateit))
                .setMessage(c.getString(R.string.ratePopup))
                .setPositiveButton(c.getString(R.string.rateit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("RateAppAfterInstall");
                        AppLauncher.rateApp(c);
                    }
                })
                .setNegativeButton(c.getString(R.string.noThanks), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("DismissRateAppAfterInstall");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Has a single OK button that logs its dismissal before closing.
     */
    public static AlertDialog.Builder notEnoughPhrasesDialog(Context context) {
        return newOkBuilder(context)
                .setTitle(R.string.not_enough_phrases_title)
                .setMessage(R.string.not_enough_phrases)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("DismissNotEnoghFavoritesDialog");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Same shape as notEnoughPhrasesDialog, with the failed-answers texts and its own event name.
     */
    public static AlertDialog.Builder notEnoughFailedDialog(Context context) {
        return newOkBuilder(context)
                .setTitle(R.string.not_enough_failed_title)
                .setMessage(R.string.not_enough_failed)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("DismissNotEnoghFailedInQuizDialog");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The BadgeUnlocked event is logged when this builder is made, not when the dialog appears, so
     * building it without showing it still counts. OK closes the dialog, the neutral button opens
     * ProfileActivity, and the negative button shares the badge.
     */
    public static AlertDialog.Builder badgeUnlockedDialog(final Context context, final BadgeType badge, final FacebookSharer sharer) {
        final String title = badge.getTitle(context);
        final AlertDialog.Builder dialogBuilder = ProgressTracker.newOkBuilder(context);

        Analytics.logEvent("BadgeUnlocked", "Badge", title);
        return dialogBuilder
                .setTitle(title)
                .setMessage(String.format(context.getString(R.string.badge_earned), title))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The title is captured once, so every event from this dialog names the
                        // same badge.
                        Analytics.logEvent("DismissUnlockBadgeDiolog", "Badge", title);
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(R.string.to_badges, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("BadgeUnlockedToProfile", "Badge", title);
                        Intent profileIntent = new Intent(context, ProfileActivity.class);
                        context.startActivity(profileIntent);
                    }
                })
                .setNegativeButton(R.string.share_result, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Sharing logs no event of its own here.
                        shareBadgeResult(context, badge, sharer);
                    }
                });
    }

    /**
     * Puts the badge title into the localized share message and hands the message to the sharer to
     * post. Both badge dialogs use it.
     */
    static void shareBadgeResult(Context context, BadgeType badge, FacebookSharer sharer) {
        String fbMessage = String.format(context.getString(R.string.share_badge_result_message), badge.getTitle(context));
        sharer.setMessageAndPost(fbMessage);
    }

    /**
     * Starts from the plain builder, so its only buttons are share and cancel. The title and
     * message come straight from the badge's resource ids.
     */
    public static AlertDialog.Builder badgeShareDialog(final Context context, final BadgeType badge, final FacebookSharer facebookSharer) {
        return ProgressTracker.newBuilder(context)
                .setTitle(badge.getTitleRes())
                .setMessage(badge.getEarnedRes())
                .setPositiveButton(R.string.share_result, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        shareBadgeResult(context, badge, facebookSharer);
                    }
                })
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Informational only: the inherited OK button closes it without logging anything.
     */
    public static AlertDialog.Builder badgeInfoDialog(final Context context, final BadgeType badgeType) {
        return newOkBuilder(context)
                .setTitle(badgeType.getTitle(context))
                .setMessage(badgeType.getDescription(context));
    }


    /**
     * OK calls callback.onQuizUpdated. Because the dialog is cancelable, closing it with back or
     * an outside tap skips that call.
     */
    public static AlertDialog.Builder wrongAnswerDialog(Context context, String rightAnswer, final QuizCallback callback) {
        return ProgressTracker.newBuilder(context)
                .setTitle(context.getString(R.string.wrongAnswer))
                .setMessage(context.getString(R.string.correctWas) + " " + rightAnswer)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onQuizUpdated();
                    }
                }).setCancelable(true);
    }

    /**
     * Built directly rather than through newBuilder. OK calls onFinishPressed and the share button
     * calls shareResult. A new builder is cancelable by default, so cancelling with back reaches
     * neither callback.
     */
    public static AlertDialog.Builder quizFinishedDialog(Context context, String resultMsg, final QuizCallback callback) {
        return new AlertDialog.Builder(context)
                .setMessage(resultMsg)
                .setTitle(context.getString(R.string.quizFinished))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFinishPressed();
                    }
                }).setNegativeButton(context.getString(R.string.share_result), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.shareResult();
                    }
                });
    }

}
