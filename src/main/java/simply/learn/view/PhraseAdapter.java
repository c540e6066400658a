package simply.learn.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import io.realm.Realm;
import simply.learn.catalog.PhraseItem;
import simply.learn.german.R;
import simply.learn.logic.Settings;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.ProgressTracker;

/**
 * A row a phrase: its text, romanization where shown, translation, and buttons to copy it, see
 * its words and mark it as a favourite. Tapping the row plays its sound.
 */
class PhraseAdapter extends BaseAdapter {
    private ThemedActivity activity;
    private List<PhraseItem> items;
    private Settings settings;
    private SoundPlayer soundPlayer;

    PhraseAdapter(ThemedActivity activity, List<PhraseItem> items) {
        this.activity = activity;
        this.items = items;
        settings = new Settings(activity);
        soundPlayer = new SoundPlayer(activity);
    }

    void updateItems(List<PhraseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.phrase_row, parent, false);
        final PhraseItem phrase = items.get(position);

        setText(row, R.id.phrase_text, phrase.getText(), true);
        setText(row, R.id.phrase_romanization, phrase.getTranscript(), settings.showRomanization());
        setText(row, R.id.phrase_translation, phrase.getTranslation(), true);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settings.isSoundEnabled(settings.getSoundPref())) {
                    Analytics.logEvent("PhraseSoundPlayed", "PhraseId", "" + phrase.getId());
                    soundPlayer.loadSound(phrase);
                }
            }
        });
        row.findViewById(R.id.button_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressTracker.copyPhraseDialog(activity, phrase).show();
            }
        });
        View words = row.findViewById(R.id.button_words);
        words.setVisibility(phrase.getWords() == null || phrase.getWords().isEmpty() ? View.GONE : View.VISIBLE);
        words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WordListDialog(activity, phrase, settings).createDialog().show();
            }
        });
        CheckBox favorite = (CheckBox) row.findViewById(R.id.button_favorite);
        favorite.setOnCheckedChangeListener(null);
        favorite.setChecked(phrase.isCompleted());
        favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, final boolean checked) {
                activity.database.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        phrase.findProgress(realm).setCompleted(checked);
                    }
                });
                phrase.setCompleted(checked);
            }
        });
        return row;
    }

    private void setText(View row, int id, String text, boolean shown) {
        TextView view = (TextView) row.findViewById(id);
        view.setText(text);
        view.setTextSize(settings.getTextSize());
        view.setVisibility(shown && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    }
}
