/*
 * Builds a word-by-word dialog for one phrase. Each word becomes a row map keyed by column name,
 * and a SimpleAdapter binds those keys to the text views of a list row, with WordViewBinder
 * applying the text size from settings. The romanization setting decides in the constructor which
 * columns exist, and createDialog checks it again when filling the rows.
 */
package simply.learn.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import simply.learn.catalog.PhraseItem;
import simply.learn.catalog.Word;
import simply.learn.german.R;
import simply.learn.logic.Settings;

public class WordListDialog {

    private List words;
    private Activity activity;

    Settings settings;

    private ArrayList rows = new ArrayList();

    private String[] columnKeys;
    private int[] columnIds;

    /**
     * Column keys and view ids are paired by index; with romanization off, the middle view id is
     * left out, so the adapter does not bind item2Word.
     */
    WordListDialog(Activity activity, PhraseItem phraseItem, Settings settings) {
        words = phraseItem.getWords();
        this.activity = activity;
        this.settings = settings;
        if (settings.showRomanization()) {
            columnKeys = new String[]{"roman", "simply", "english"};
            columnIds = new int[]{R.id.item1Word, R.id.item2Word, R.id.item3Word};
        } else {
            columnKeys = new String[]{"simply", "english"};
            columnIds = new int[]{R.id.item1Word, R.id.item3Word};
        }
    }

    protected Dialog createDialog() {
        Context context = this.activity;
        LayoutInflater factory = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(this.activity.getResources().getString(R.string.wordByWord));
        // Inflated with the activity's layout_root as parent, so the inflated view is attached to
        // that root when it is found; with a null root, the inflated view alone is returned.
        View v = factory.inflate(R.layout.details, (ViewGroup) this.activity.findViewById(R.id.layout_root));

        for (Word word : (List<Word>) words) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("simply", word.getWord());
            // The roman key is added only when romanization is on, matching the columns chosen in
            // the constructor.
            if (settings.showRomanization()) {
                map.put("roman", word.getTranscript());
            }
            map.put("english", word.getEnglish());
            rows.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(
                this.activity,
                rows,
                R.layout.word_item,
                columnKeys,
                columnIds
        );

        ListView lv = (ListView) v.findViewById(R.id.listView);
        lv.setTextFilterEnabled(true);
        adapter.setViewBinder(new WordViewBinder(this));
        lv.setAdapter(adapter);

        b.setView(v);
        return b.create();
    }
}
