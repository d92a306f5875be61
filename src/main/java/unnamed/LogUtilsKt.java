/*
 * Writes fixed-width log lines to the shared logger and formats nanosecond durations as short
 * rounded strings.
 */
package unnamed;

import java.util.Arrays;

public final class LogUtilsKt {
    public static final void log(LogEvent log, LogSource logSource, String mark) {
        logFine(log, logSource, mark);
    }

    public static final void logFine(LogEvent log, LogSource logSource, String mark) {
        // The mark is left-justified in a 22-character column between the source name and the
        // event name.
        LogManager.Companion.getLogger().fine(logSource.getName() + ' ' + String.format("%-22s", Arrays.copyOf(new Object[]{mark}, 1)) + ": " + log.getName());
    }

    public static final String formatDuration(long nanos) {
        String time = "";
        // Each branch rounds half away from zero; thresholds at 999.5 units send e.g. 999500 ns to
        // "1 ms" rather than "1000 µs".
        if (nanos <= -999500000l) {
            time = ((nanos - 500000000l) / 1000000000l) + " s ";
        } else if (nanos <= -999500l) {
            time = ((nanos - 500000l) / 1000000l) + " ms";
        } else if (nanos <= 0l) {
            time = ((nanos - 500l) / 1000l) + " \u00b5s";
        } else if (nanos < 999500l) {
            time = ((nanos + 500l) / 1000l) + " \u00b5s";
        } else if (nanos < 999500000l) {
            time = ((nanos + 500000l) / 1000000l) + " ms";
        } else {
            time = ((nanos + 500000000l) / 1000000000l) + " s ";
        }

        return String.format("%6s", Arrays.copyOf(new Object[]{time}, 1));
    }
}
