package simply.learn.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import simply.learn.catalog.Category;
import simply.learn.catalog.PhraseItem;
import simply.learn.german.R;

/**
 * A screen that lists phrases: those of the CATEGORY extra, or whatever setup() gives.
 */
public abstract class ThemedActivity extends BaseActivity {
    Category category;
    List<PhraseItem> phrases;
    PhraseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phrase_list);
        category = (Category) getIntent().getSerializableExtra("CATEGORY");
        setup();
        adapter = new PhraseAdapter(this, phrases);
        showResults(adapter);
    }

    /**
     * Fills phrases before the list is shown.
     */
    abstract void setup();

    void showResults(PhraseAdapter adapter) {
        ((ListView) findViewById(R.id.phrase_list)).setAdapter(adapter);
        findViewById(R.id.empty_view).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
