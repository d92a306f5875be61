/*
 * Lazily creates a single Handler on the main looper; getInstance returns that same handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainExecutor {
    private static Handler handler;

    /**
     * Synchronized so that concurrent first calls create only one handler.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static Handler getInstance() {
        return getHandler();
    }
}
