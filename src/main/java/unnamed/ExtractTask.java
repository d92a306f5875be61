/*
 * Extracts a zip archive on an AsyncTask worker thread and reports progress and the outcome to a
 * ZipUtils.ZipCallback on the UI thread. doInBackground starts zip4j's threaded extraction, polls
 * its ProgressMonitor until it stops running, and hands the monitor to onPostExecute, which maps
 * the result to one callback. A null monitor means extraction never started or a ZipException was
 * thrown. clearListener can be called at any time to silence later callbacks.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ExtractTask extends AsyncTask<String, Integer, ProgressMonitor> {

    public File archive;
    public String destPath;
    public String password;
    public ZipUtils.ZipCallback listener;

    public ExtractTask(File archive, String destPath, String password, ZipUtils.ZipCallback listener) {
        this.archive = archive;
        this.destPath = destPath;
        this.password = password;
        this.listener = listener;
    }

    @Override
    public ProgressMonitor doInBackground(String... strings) {
        try {
            final ZipFile zipArchive = new ZipFile(archive);
            // Makes extractAll return right away so the monitor can be polled below.
            zipArchive.setRunInThread(true);

            if (zipArchive.isEncrypted()) {

                // An encrypted archive with no password returns null, which onPostExecute reports
                // as onError with an empty message.
                if (password == null || password.equals(""))
                    return null;

                zipArchive.setPassword(password);
            }

            zipArchive.extractAll(destPath);

            ProgressMonitor progressMonitor = zipArchive.getProgressMonitor();
            // state 1: extraction still running
            if (listener == null)
                while (progressMonitor.getState() == 1);
            else {


                int percent = -1;
                // Publishes only when the percent changes, and percent starts at -1 so 0 is sent
                // too; a run from 0 to 100 sends at most 101 updates instead of one per poll.
                while (progressMonitor.getState() == 1) {
                    int i = progressMonitor.getPercentDone();
                    if (percent != i) {
                        publishProgress(progressMonitor.getPercentDone());
                        percent = i;

                    }
                }
            }

            return progressMonitor;
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void clearListener() {
        this.listener = null;
    }

    @Override
    public void onPostExecute(ProgressMonitor progressMonitor) {
        super.onPostExecute(progressMonitor);

        // A cleared listener skips all result reporting.
        if (listener == null)
            return;


        if (progressMonitor == null) {
            listener.onError("");
            return;
        }

        // result 0: success, 2: error, 3: cancelled
        switch (progressMonitor.getResult()) {
            case 0:
                listener.onComplete();
                break;
            case 2:
                if (progressMonitor.getException() != null) {
                    listener.onError(progressMonitor.getException().getMessage());
                } else {
                    listener.onError("An error occurred without any exception");
                }

                break;
            case 3:
                listener.onCancel();
                break;
            default:
                Logger2.log("misery", "progressMonitor.getResult() : " + progressMonitor.getResult());
                break;
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (listener != null) {
            // Only the first value is forwarded; publishProgress here always sends exactly one.
            listener.onProgress(values[0]);
        }
        super.onProgressUpdate(values);
    }
}
