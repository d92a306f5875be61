/*
 * Callback interface for one DownloadTask's lifecycle: start, a trial connection with request and
 * response headers, and a choice between starting fresh or resuming with a BreakpointInfo. It also
 * covers per-block connect and fetch events keyed by blockIndex, and a final taskEnd.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface DownloadListener {
    void taskStart(@NonNull DownloadTask task);
    void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields);
    void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields);
    void downloadFromBeginning(@NonNull DownloadTask task,@NonNull  DownloadTaskInfo info);
    void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull DownloadTaskInfo info, @NonNull BreakpointInfo breakpointInfo);
    void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields);
    void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields);
    void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength);
    void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes);
    void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength);
    /**
     * cause is non-null per its annotation, while realCause may be null.
     */
    void taskEnd(@NonNull DownloadTask task, @NonNull StreamError cause, @Nullable Exception realCause);
}
