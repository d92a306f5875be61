/*
 * Callbacks for a download task's lifecycle: start, progress with task info, success with a
 * result, or failure with an error and an exception.
 */
package unnamed;

public interface DownloadListener2 {
    void onFailure(DownloadTask downloadTask, StreamError streamError, Exception exc);

    void onProgress(DownloadTask downloadTask, DownloadTaskInfo downloadTaskInfo);

    void onStart(DownloadTask downloadTask);

    void onSuccess(DownloadTask downloadTask, DownloadTaskInfo downloadTaskInfo, DownloadResult downloadResult);
}
