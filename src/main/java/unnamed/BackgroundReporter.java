package unnamed;

import android.content.Context;

/**
 * Notes when the app goes to the background ("AppBackgroundTime", epoch milliseconds) and logs it
 * through the statistics log.
 */
public final class BackgroundReporter {
    private static final BackgroundReporter INSTANCE = new BackgroundReporter();

    private BackgroundReporter() {
    }

    public static BackgroundReporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context) {
        long now = System.currentTimeMillis();
        PrefsUtil.put(context, "AppBackgroundTime", now);
        StatLogProvider log = StatisticsAgent.getInstance().getLogProvider();
        if (log != null) {
            log.log("Background", "app in background at " + now);
        }
    }
}
