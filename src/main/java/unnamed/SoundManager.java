package unnamed;

import android.content.Context;

/**
 * A player of sounds that follows the app going to the background and back (SoundPoolManager).
 * getInstance() gives the app's short-sound player, which plays through SoundPlayer.
 */
public interface SoundManager {

    void pause();

    void resume();

    void release();

    static Sounds getInstance() {
        return Sounds.INSTANCE;
    }

    /**
     * Plays a raw sound through SoundPlayer, which honours the "SoundOpen" setting.
     */
    final class Sounds {
        static final Sounds INSTANCE = new Sounds();

        private Sounds() {
        }

        public void play(Context context, int rawResId) {
            SoundPlayer.getInstance().play(context, rawResId);
        }

        public void playSound(Context context, int rawResId) {
            play(context, rawResId);
        }
    }
}
