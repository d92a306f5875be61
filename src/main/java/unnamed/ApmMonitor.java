package unnamed;

import android.app.Application;

/**
 * Stand-in for the app's performance monitor (an APM service, not served here): it only records
 * whether it runs.
 */
public final class ApmMonitor {
    private static boolean running;

    private ApmMonitor() {
    }

    public static void start(Application application) {
        running = true;
    }

    public static void stop() {
        running = false;
    }
}
