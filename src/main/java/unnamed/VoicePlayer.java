package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

/**
 * The app's one voice player (voice messages, voice signatures, emoticon sounds): playing a new
 * clip stops the one before. The play listener hears when its clip starts and ends; the complete
 * and stop listeners hear, once, how the current clip ended.
 */
public class VoicePlayer {
    public interface VoicePlayListener {
        void onPlayStateChanged(boolean isPlaying);
    }

    public interface CompleteListener {
        void onComplete();
    }

    public interface StopListener {
        void onStop();
    }

    private static VoicePlayer instance;

    private MediaPlayer player;
    private VoicePlayListener playListener;
    private CompleteListener completeListener;
    private StopListener stopListener;
    private String playingId;

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * The id of the item that claimed the player (a comment, a message).
     */
    public String getPlayingId() {
        return playingId;
    }

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    public void setPlayListener(VoicePlayListener playListener) {
        this.playListener = playListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    public boolean isPlaying() {
        return player != null;
    }

    /**
     * Plays a web address or a file path; it is loaded in the background and starts when ready.
     */
    public void play(String url, Context context, VoicePlayListener listener) {
        stopForNext();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        playListener = listener;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        listen(mediaPlayer);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp == player) {
                    mp.start();
                    notifyPlaying(true);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Logger2.e("VoicePlayer", e);
            finish(false);
        }
    }

    /**
     * Plays a local file at once; false when it can't be played. The caller sets the play
     * listener afterwards.
     */
    public boolean play(Context context, Uri uri) {
        stopForNext();
        MediaPlayer mediaPlayer = MediaPlayer.create(context, uri);
        if (mediaPlayer == null) {
            return false;
        }
        player = mediaPlayer;
        listen(mediaPlayer);
        mediaPlayer.start();
        return true;
    }

    private void listen(final MediaPlayer mediaPlayer) {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == player) {
                    finish(true);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == player) {
                    finish(false);
                }
                return true;
            }
        });
    }

    /**
     * Stops the clip that is playing, if any; its listeners hear that it stopped.
     */
    public void stop() {
        if (player != null) {
            finish(false);
        }
    }

    /**
     * Stops the clip before a new one: the complete and stop listeners set already are the new
     * clip's, so they are kept for it.
     */
    private void stopForNext() {
        CompleteListener complete = completeListener;
        StopListener stopped = stopListener;
        completeListener = null;
        stopListener = null;
        stop();
        completeListener = complete;
        stopListener = stopped;
    }

    public void release() {
        stop();
        playListener = null;
        playingId = null;
    }

    private void notifyPlaying(boolean isPlaying) {
        if (playListener != null) {
            playListener.onPlayStateChanged(isPlaying);
        }
    }

    /**
     * Frees the player and tells the listeners how the clip ended: completed, or stopped.
     */
    private void finish(boolean completed) {
        MediaPlayer mediaPlayer = player;
        player = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        VoicePlayListener listener = playListener;
        CompleteListener complete = completeListener;
        StopListener stopped = stopListener;
        playListener = null;
        completeListener = null;
        stopListener = null;
        if (listener != null) {
            listener.onPlayStateChanged(false);
        }
        if (completed && complete != null) {
            complete.onComplete();
        } else if (!completed && stopped != null) {
            stopped.onStop();
        }
    }
}
