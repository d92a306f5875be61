/*
 * Records the microphone as AMR narrowband into a timestamped cache file through one lazily
 * created shared instance. start stops any recording in progress, then schedules stop on the main
 * looper after the duration. stop, whether called early or by that timer, releases the recorder
 * and reports the file.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records the microphone for a web page (JS startRecord) into the cache folder, for at most the given seconds.
 */
public class AudioRecorder {
    private static AudioRecorder instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private RecordCallback callback;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void start(Context context, float duration, RecordCallback callback) {
        // stop runs before the new callback is stored, so the previous recording's callback
        // receives its own file.
        stop();
        this.callback = callback;
        file = new File(context.getCacheDir(), "record" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // For example, a duration of 2.5 gives a 2500 ms delay, with any fraction of a
            // millisecond truncated.
            handler.postDelayed(this::stop, (long) (duration * 1000));
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            callback.onError(e);
        }
    }

    public void stop() {
        // Clearing all pending messages also cancels the timer when stop is called early.
        handler.removeCallbacksAndMessages(null);
        if (recorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws RuntimeException when no valid audio was captured. That
            // exception is swallowed, and the file is still reported.
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        callback.onRecorded(file);
    }

    public interface RecordCallback {
        default void onRecorded(File file) {
        }

        default void onError(Exception e) {
        }
    }
}
