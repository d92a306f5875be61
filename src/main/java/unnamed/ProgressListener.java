/*
 * Receives integer progress values through onProgress and a separate close notification.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int progress);
    void close();
}
