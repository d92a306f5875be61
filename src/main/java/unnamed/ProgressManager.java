package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * The download progress of images by URL: listeners added for a URL hear of its progress; a URL's
 * UrlProgressListener keeps its last progress, which isProgressing and getProgressInfo read.
 */
public final class ProgressManager {

    public interface ProgressListener {
        void onProgress(ProgressInfo progressInfo);

        void onError(long id, Exception e);
    }

    /** Keeps the last progress of its URL in the manager. */
    public static class UrlProgressListener implements ProgressListener {
        public final String url;

        public UrlProgressListener(String url) {
            this.url = url;
        }

        @Override
        public void onProgress(ProgressInfo progressInfo) {
            ProgressManager manager = getInstance();
            synchronized (manager) {
                manager.progressInfos.put(url, progressInfo);
            }
        }

        @Override
        public void onError(long id, Exception e) {
            ProgressManager manager = getInstance();
            synchronized (manager) {
                manager.progressInfos.remove(url);
            }
        }
    }

    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> listeners = new HashMap<>();
    private final Map<String, ProgressInfo> progressInfos = new HashMap<>();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(String url, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public synchronized void removeListener(String url) {
        listeners.remove(url);
    }

    /** Whether the URL's download has begun and not finished. */
    public synchronized boolean isProgressing(String url) {
        ProgressInfo info = progressInfos.get(url);
        return info != null && !info.isFinish();
    }

    public synchronized ProgressInfo getProgressInfo(String url) {
        return progressInfos.get(url);
    }

    public synchronized void clear() {
        listeners.clear();
        progressInfos.clear();
    }
}
