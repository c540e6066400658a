package simply.learn.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTime;

import java.util.LinkedList;

import simply.learn.catalog.BadgeType;
import simply.learn.catalog.Card;
import simply.learn.catalog.StudyRepository;
import simply.learn.catalog.Track;
import simply.learn.german.R;
import simply.learn.logic.BackgroundStyler;
import simply.learn.logic.Settings;
import simply.learn.logic.SoundPlayer;

/**
 * Studies the due cards of the TRACK extra one at a time: the phrase, then on reveal its detail
 * and sound, then the user's grade. Grades move the card's schedule by spaced repetition (SM-2)
 * and are saved; a card not known comes back at the end of the session as a copy in learning
 * mode.
 */
public class StudyDetailActivity extends BaseActivity {
    static final int GRADE_WRONG = 1;
    static final int GRADE_RIGHT = 4;
    private static final int GRANDMASTER_PHRASES = 20;

    private Track track;
    private Settings settings;
    private SoundPlayer soundPlayer;
    private BackgroundStyler styler;
    private LinkedList<Card> queue;
    private Card current;
    private int studied;
    private boolean mistakes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_detail);
        track = (Track) getIntent().getSerializableExtra("TRACK");
        getSupportActionBar().setTitle(track.getTitle(this));
        settings = new Settings(this);
        soundPlayer = new SoundPlayer(this);
        styler = new BackgroundStyler(this);
        queue = new LinkedList<>(StudyRepository.getInstance().getCardsToStudy(track));

        findViewById(R.id.button_reveal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reveal();
            }
        });
        findViewById(R.id.button_study_sound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPlayer.loadSound(current.getPhrase());
            }
        });
        findViewById(R.id.button_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grade(GRADE_RIGHT);
            }
        });
        findViewById(R.id.button_wrong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grade(GRADE_WRONG);
            }
        });
        showCard();
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreenWithType(getLocalClassName(), track);
    }

    private void showCard() {
        current = queue.poll();
        if (current == null) {
            finishSession();
            return;
        }
        ((TextView) findViewById(R.id.study_remaining)).setText(String.valueOf(queue.size() + 1));
        setText(R.id.study_phrase, current.formatPhrase(settings));
        findViewById(R.id.study_phrase).setVisibility(View.VISIBLE);
        setText(R.id.study_detail, "");
        findViewById(R.id.button_reveal).setVisibility(View.VISIBLE);
        findViewById(R.id.button_study_sound).setVisibility(View.GONE);
        findViewById(R.id.grade_buttons).setVisibility(View.GONE);
        View root = findViewById(android.R.id.content);
        findViewById(R.id.parentLayout).setBackgroundColor(Color.TRANSPARENT);
        styler.tintParentLayout(root, current.isLearningMode());
    }

    private void reveal() {
        setText(R.id.study_detail, current.formatPhraseWithDetail(settings));
        findViewById(R.id.study_phrase).setVisibility(View.GONE);
        findViewById(R.id.button_reveal).setVisibility(View.GONE);
        findViewById(R.id.grade_buttons).setVisibility(View.VISIBLE);
        if (settings.isSoundEnabled(settings.getSoundPref())) {
            findViewById(R.id.button_study_sound).setVisibility(View.VISIBLE);
            soundPlayer.loadSound(current.getPhrase());
        }
    }

    private void grade(int quality) {
        schedule(current, quality, new DateTime());
        current.saveTo(database);
        if (quality < 3) {
            mistakes = true;
            queue.add(new Card(current));
        } else {
            studied++;
        }
        showCard();
    }

    /**
     * SM-2: a card graded below 3 starts again at one day; otherwise its interval grows from 1 to 6
     * days and then by its eFactor. The eFactor follows the grade and never falls below 1.3.
     */
    static void schedule(Card card, int quality, DateTime now) {
        if (quality < 3) {
            card.setCount(0);
            card.setInterval(1);
        } else {
            card.incrementCount();
            card.setInterval(card.getCount() == 1 ? 1 : card.getCount() == 2 ? 6
                    : Math.round(card.getInterval() * card.getEFactor()));
        }
        float eFactor = card.getEFactor() + 0.1f - (5 - quality) * (0.08f + (5 - quality) * 0.02f);
        card.setEFactor(Math.max(1.3f, eFactor));
        card.setLastReviewDate(now);
    }

    private void finishSession() {
        if (studied > 0) {
            BadgeType.PHRASE_MASTER.tryUnlockWith(this, this, this);
            if (!mistakes) {
                BadgeType.MASTER_MIND.tryUnlockWith(this, this, this);
            }
            int known = 0;
            for (Card card : StudyRepository.getInstance().getAllCards()) {
                known += card.getCount() > 0 ? 1 : 0;
            }
            if (known >= GRANDMASTER_PHRASES) {
                BadgeType.PHRASE_GRANDMASTER.tryUnlockWith(this, this, this);
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.study_finished)
                .setMessage(getString(R.string.study_result, studied))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void setText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setTextSize(settings.getTextSize());
    }
}
