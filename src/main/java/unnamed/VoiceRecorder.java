package unnamed;

import android.content.Context;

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

    public VoiceRecorder(Context context) {
        // directory has no initializer, so this always sets a path under mo0.a(context) ending in
        // "/voice/", and the folder is created when missing.
        if (this.directory == null) this.directory = mo0.a(context).getAbsolutePath() + "/voice/";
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

    public void startRecording(Context context, String saveName) {
    }

    public void stopRecording() {
    }

    public String getPath() {
        return directory;
    }

    public boolean isReady() {
        return true;
    }

    public int getVolume() {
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
