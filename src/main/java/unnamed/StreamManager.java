/*
 * A per-position stream contract on top of DownloadTaskStore. It fetches buffers, writes chunks at
 * an offset, opens, closes and queries streams, and reports stream errors together with the caught
 * exception.
 */
package unnamed;

import java.io.IOException;

public interface StreamManager extends DownloadTaskStore {
    DownloadTaskInfo getBuffer(int position);

    void writeChunk(DownloadTaskInfo block,
                    int position,
                    long offset) throws IOException;

    void close(int position);

    boolean isClosed(int position);

    boolean isOpen(int position);

    void onStreamError(int position, StreamError streamErr,
                       Exception catchErr);
}
