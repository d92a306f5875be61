package unnamed;

import java.util.List;

/**
 * What the statistics module logs through and where it finds the log files that it uploads.
 */
public interface StatLogProvider {
    void log(String tag, String message);

    List<String> getLogPaths(long time);

    void setTestServer(boolean isInTestServer);
}
