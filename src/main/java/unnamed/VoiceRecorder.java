package unnamed;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

public class VoiceRecorder {
    public interface Listener {
    }

    public static File file;
    public static int maxDuration = 60000;
    public String directory;
    public boolean recording = false;
    public int volume;
    public static VoiceRecorder instance;
    private MediaRecorder recorder;

    public VoiceRecorder(Context context) {
        // directory has no initializer, so this always sets a path under StoragePaths.getCacheRoot(context) ending in
        // "/voice/", and the folder is created when missing.
        if (this.directory == null) this.directory = StoragePaths.getCacheRoot(context).getAbsolutePath() + "/voice/";
        File dir = new File(directory);
        if (!dir.exists()) dir.mkdirs();
    }

    public static VoiceRecorder getInstance(Context context) {
        // Only the first call builds the instance; contexts passed later are ignored.
        if (instance == null) instance = new VoiceRecorder(context.getApplicationContext());
        return instance;
    }

    public void setListener(Listener listener) {
    }

    /**
     * Records AMR from the microphone into saveName under the voice folder, for at most
     * maxDuration. A recording still running is stopped first.
     */
    public void startRecording(Context context, String saveName) {
        stopRecording();
        file = new File(directory, saveName);
        volume = 0;
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setMaxDuration(maxDuration);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
            recorder = r;
            recording = true;
        } catch (Exception e) {
            r.release();
            recording = false;
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        getVolume();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio came: the file holds nothing usable.
            if (file != null) file.delete();
        }
        recorder.release();
        recorder = null;
        recording = false;
    }

    public String getPath() {
        return directory;
    }

    public boolean isReady() {
        return true;
    }

    /**
     * The loudest level (0-32767) heard since recording began; it stays after the recording stops.
     */
    public int getVolume() {
        if (recorder != null) {
            try {
                volume = Math.max(volume, recorder.getMaxAmplitude());
            } catch (RuntimeException e) {
                // The recorder is not started.
            }
        }
        return volume;
    }

    public File getFile() {
        return file;
    }

    public boolean isRecording() {
        return recording;
    }

    public void deleteRecording() {
        // The static file reference stays set after deleting.
        if (file != null && file.exists()) file.delete();
    }
}
