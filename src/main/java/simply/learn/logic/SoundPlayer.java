/*
 * Plays a phrase's raw sound through a single-stream SoundPool, replacing the previously loaded
 * sample each time. Playback starts from the load-complete callback, at reduced speed when the
 * slow-sound preference is on.
 */
package simply.learn.logic;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import simply.learn.catalog.PhraseItem;

public class SoundPlayer {
    private Context context;
    SoundPool soundPool;
    float rate;
    int soundId;
    float volume;

    public SoundPlayer(Context context) {
        this.context = context;
        createPool();
    }

    public void createPool()
    {
        // The pool plays at most one stream at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }

    public void loadSound(PhraseItem phrase) {
        boolean slowMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_slowSound", false);
        if(slowMode) {
            // 0.8 plays at 80% of normal speed; SoundPool accepts rates from 0.5 to 2.0.
            rate = 0.8f;
        } else {
            rate = 1;
        }
        // The last sample is let go first, so the pool holds only the one about to play.
        soundPool.unload(soundId);
        soundId = this.soundPool.load(context, phrase.getSoundResource(), 1);

        volume = 1f;
        // The listener is replaced on every load and plays the soundId field, so it plays the most
        // recently loaded sample.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                soundPool.play(soundId, volume, volume, 1, 0, rate);
            }
        });
    }
}
