/*
 * Works out a download task's status by checking the environment's task store record for the
 * task's id against the task's file and the files on disk. isCompleted only tests that result for
 * COMPLETED.
 */
package unnamed;

import java.io.File;

public class DownloadStatusUtil {
    public static enum DownloadStatus {
        PENDING,
        RUNNING,
        COMPLETED,
        IDLE,
        UNKNOWN
    }

    public static boolean isCompleted(DownloadTask downloadTask) {
        return getStatus(downloadTask) == DownloadStatus.COMPLETED;
    }

    public static DownloadStatus getStatus(DownloadTask downloadTask) {
        DownloadTaskStore store = DownloadEnv.getInstance().getStore();
        DownloadTaskInfo downloadTaskInfo = store.get(downloadTask.getId());
        String filename = downloadTask.getFilename();
        File parentFile = downloadTask.getParentFile();
        File file = downloadTask.getFile();
        // With no record, a memory-only or dirty store gives UNKNOWN. Otherwise an existing task
        // file counts as COMPLETED, and so does a file in the parent directory under the name the
        // store keeps for the URL.
        if (downloadTaskInfo == null) {
            if (store.isMemoryOnly() || store.isDirty(downloadTask.getId())) {
                return DownloadStatus.UNKNOWN;
            }
            if (file != null && file.exists()) {
                return DownloadStatus.COMPLETED;
            }
            filename = store.getFilename(downloadTask.getUrl());
            if (filename == null || !new File(parentFile, filename).exists()) {
                return DownloadStatus.UNKNOWN;
            }
            return DownloadStatus.COMPLETED;
        } else if (!downloadTaskInfo.isChunked() && downloadTaskInfo.getTotalLength() > 0) {
            // COMPLETED needs the task file to equal the record's file, to exist, and to have
            // offset equal to length: 500 of 500 bytes passes, while 400 of 500 with the file
            // present gives IDLE.
            if (file == null || !file.equals(downloadTaskInfo.getFile()) || !file.exists() || downloadTaskInfo.getTotalOffset() != downloadTaskInfo.getTotalLength()) {
                // A task without a filename is IDLE whenever the record's own file exists.
                if (filename == null && downloadTaskInfo.getFile() != null && downloadTaskInfo.getFile().exists()) {
                    return DownloadStatus.IDLE;
                }
                if (file != null && file.equals(downloadTaskInfo.getFile()) && file.exists()) {
                    return DownloadStatus.IDLE;
                }
                return DownloadStatus.UNKNOWN;
            }
            return DownloadStatus.COMPLETED;
        } else {
            return DownloadStatus.UNKNOWN;
        }
    }
}
