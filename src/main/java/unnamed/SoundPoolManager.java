/*
 * Owns one SoundPool and the SoundTrack list played through it, and pauses, resumes or releases
 * them together. When the config disables audio, the pool is null and release, resume and pause
 * return at once, while removeSound still edits the list. Every access to the list is synchronized
 * on the list itself. pause stores in each track's wasPlaying whether it was playing, and resume
 * restarts only those tracks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class SoundPoolManager implements SoundManager {

    public final SoundPool soundPool;
    public final List<SoundTrack> sounds;

    public SoundPoolManager(Context context, SoundConfig builder) {
        sounds = new ArrayList<>();
        if (builder.audioDisabled) {
            soundPool = null;
        } else {
            // From API 21 the pool is built with game and sonification attributes; older versions
            // use the stream-type constructor on the music stream.
            if (Build.VERSION.SDK_INT >= 21) {
                AudioAttributes attrs = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

                soundPool = new SoundPool.Builder()
                        .setAudioAttributes(attrs)
                        .setMaxStreams(builder.maxStreams)
                        .build();
            } else {
                soundPool = new SoundPool(builder.maxStreams, AudioManager.STREAM_MUSIC, 0);
            }

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Makes the volume keys adjust the music stream while this activity is in front.
            if (context instanceof Activity) {
                ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
        }
    }

    @Override
    public void release() {
        if (soundPool == null) {
            return;
        }

        synchronized (sounds) {
            // Iterating a copy lets s.release() change sounds without disturbing the loop.
            for (SoundTrack s : new ArrayList<>(sounds)) {
                s.release();
            }
        }

        soundPool.release();
    }

    @Override
    public void resume() {
        if (soundPool == null) {
            return;
        }

        synchronized (sounds) {
            for (int i = 0; i < sounds.size(); i++) {
                if (sounds.get(i).wasPlaying) {
                    sounds.get(i).play();
                }
            }
        }
        // Resumes the pool's streams after the tracks marked as playing have been restarted.
        soundPool.autoResume();
    }

    @Override
    public void pause() {
        if (soundPool == null) {
            return;
        }

        synchronized (sounds) {
            for (SoundTrack sound : sounds) {
                if (sound.isPlaying()) {
                    sound.pause();
                    sound.wasPlaying = true;
                } else {
                    sound.wasPlaying = false;
                }
            }
        }

        soundPool.autoPause();
    }

    @Override
    public void removeSound(SoundTrack sound) {
        synchronized (sounds) {
            sounds.remove(sound);
        }
    }
}
