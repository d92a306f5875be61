package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps finished DupiHttpClient requests for reuse: obtainRequest hands out a free one (or a new
 * one), releaseRequest takes it back with its callbacks cleared.
 */
public class RequestPool {
    private static final RequestPool instance = new RequestPool();

    private final List<DupiHttpClient> free = new ArrayList<>();

    public static RequestPool getInstance() {
        return instance;
    }

    public synchronized DupiHttpClient obtainRequest() {
        return free.isEmpty() ? new DupiHttpClient() : free.remove(free.size() - 1);
    }

    public synchronized void releaseRequest(DupiHttpClient request) {
        request.listener = null;
        request.marker = null;
        request.responseHandler = null;
        if (!free.contains(request)) {
            free.add(request);
        }
    }
}
