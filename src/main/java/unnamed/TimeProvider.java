package unnamed;

import android.content.Context;

/**
 * The server's clock. Responses that carry the server time (status 201, the init data) store the
 * difference between the server's and the device's clock in seconds under "PreferenceTimeDiff";
 * every "now" here is the device clock plus that difference, in milliseconds.
 */
public final class TimeProvider {
    public static final String TIME_DIFF_KEY = "PreferenceTimeDiff";

    private static long serverTimeSeconds;

    private TimeProvider() {
    }

    /**
     * Stores the server clock minus the device clock, in seconds.
     */
    public static void setTimeOffset(long diffSeconds) {
        PrefsUtil.put((Context) null, TIME_DIFF_KEY, diffSeconds);
    }

    public static void setTimeDiff(long diffSeconds) {
        setTimeOffset(diffSeconds);
    }

    public static void setDiff(long diffSeconds) {
        setTimeOffset(diffSeconds);
    }

    public static long getTimeOffset() {
        Long diff = PrefsUtil.get((Context) null, TIME_DIFF_KEY, 0L);
        return diff == null ? 0L : diff;
    }

    /**
     * The server time of the last response that carried one, in seconds.
     */
    public static void setServerTime(long seconds) {
        serverTimeSeconds = seconds;
    }

    public static long getLastServerTime() {
        return serverTimeSeconds;
    }

    public static long now() {
        return System.currentTimeMillis() + getTimeOffset() * 1000L;
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long getCurrentTime() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    public static long getServerTime() {
        return now();
    }

    /**
     * Whether a server datetime ("yyyy-MM-dd HH:mm:ss") has passed; one that is empty or doesn't
     * parse counts as passed.
     */
    public static boolean isExpired(String datetime) {
        return TimeFormatter.toMillis(datetime) <= now();
    }

    public static boolean isEnded(String datetime) {
        return isExpired(datetime);
    }
}
