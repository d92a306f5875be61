package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays the app's short sounds (button clicks, awards) from raw resources. A sound is loaded the
 * first time it is asked for; nothing plays while the "SoundOpen" setting is off.
 */
public final class SoundPlayer {
    private static SoundPlayer instance;

    private SoundPool soundPool;
    /** Raw resource id to SoundPool sound id. */
    private final SparseIntArray soundIds = new SparseIntArray();
    /** Sounds whose play was asked for before they finished loading. */
    private final SparseIntArray pendingLoops = new SparseIntArray();

    private SoundPlayer() {
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private SoundPool pool() {
        if (soundPool == null) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attrs).setMaxStreams(5).build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                int index = pendingLoops.indexOfKey(sampleId);
                if (index >= 0) {
                    int loop = pendingLoops.valueAt(index);
                    pendingLoops.removeAt(index);
                    if (status == 0) {
                        pool.play(sampleId, 1f, 1f, 1, loop, 1f);
                    }
                }
            });
        }
        return soundPool;
    }

    /** Loads a raw sound ahead of its first play, and returns its sound id. */
    public synchronized int load(Context context, int rawResId) {
        int soundId = soundIds.get(rawResId, 0);
        if (soundId == 0) {
            soundId = pool().load(context.getApplicationContext(), rawResId, 1);
            soundIds.put(rawResId, soundId);
        }
        return soundId;
    }

    public void play(Context context, int rawResId) {
        play(context, rawResId, false);
    }

    public synchronized void play(Context context, int rawResId, boolean loop) {
        if (!PrefsUtil.get(context, "SoundOpen", true)) {
            return;
        }
        boolean loaded = soundIds.get(rawResId, 0) != 0;
        int soundId = load(context, rawResId);
        int loopCount = loop ? -1 : 0;
        if (loaded) {
            pool().play(soundId, 1f, 1f, 1, loopCount, 1f);
        } else {
            pendingLoops.put(soundId, loopCount);
        }
    }

    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
        pendingLoops.clear();
    }
}
