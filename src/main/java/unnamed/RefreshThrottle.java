package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread at most once per interval: trigger() asks for a run; several
 * triggers within one interval give a single run at its end.
 */
public class RefreshThrottle {
    private final Handler handler;
    private final Runnable action;
    private final long intervalMs;
    private boolean pending;

    public RefreshThrottle(Context context, Runnable action, long intervalMs) {
        this.handler = new Handler(context.getMainLooper() != null ? context.getMainLooper() : Looper.getMainLooper());
        this.action = action;
        this.intervalMs = intervalMs;
    }

    public void trigger() {
        if (pending) {
            return;
        }
        pending = true;
        handler.postDelayed(() -> {
            pending = false;
            action.run();
        }, intervalMs);
    }
}
