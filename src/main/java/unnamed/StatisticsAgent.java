/*
 * One shared holder of the statistics module's settings, filled through setters. When a log
 * provider is already set, init keeps the application and logs the app name with the crash and
 * event endpoints. So setAppName, setServerConfig and setLogProvider must run before init for that
 * line to be complete. getUploadLogUrl joins the server base with the upload path.
 */
package unnamed;

import android.app.Application;

/**
 * The statistics module's settings: the app name, the servers and paths that crash reports, events
 * and user logs go to, and the providers of its parameters, log and storage.
 */
public final class StatisticsAgent {
    private static final StatisticsAgent INSTANCE = new StatisticsAgent();

    private String appName;
    private StatParamsProvider paramsProvider;
    private StatLogProvider logProvider;
    private StatStorage storage;
    private String serverUrl;
    private String eventServerUrl;
    private String secretKey;
    private String appId;
    private String uploadLogPath;
    private String crashPath;
    private String eventPath;
    private Application application;

    private StatisticsAgent() {
    }

    public static StatisticsAgent getInstance() {
        return INSTANCE;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setParamsProvider(StatParamsProvider paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    public void setServerConfig(String serverUrl, String eventServerUrl, String secretKey, String appId,
                                String uploadLogPath, String crashPath, String eventPath) {
        this.serverUrl = serverUrl;
        this.eventServerUrl = eventServerUrl;
        this.secretKey = secretKey;
        this.appId = appId;
        this.uploadLogPath = uploadLogPath;
        this.crashPath = crashPath;
        this.eventPath = eventPath;
    }

    public void setLogProvider(StatLogProvider logProvider) {
        this.logProvider = logProvider;
    }

    public void setStorage(StatStorage storage) {
        this.storage = storage;
    }

    public StatLogProvider getLogProvider() {
        return logProvider;
    }

    public String getUploadLogUrl() {
        // Plain string concatenation with no separator added. A base of "a/" and a path of "b"
        // give "a/b". If either is unset, the text "null" appears in the result.
        return serverUrl + uploadLogPath;
    }

    public void init(Application application) {
        this.application = application;
        // With no log provider, init only stores the application.
        if (logProvider != null) {
            // With app name "X", server "s/", crash path "c", event server "e/" and event path
            // "v", this logs "X reports to s/c, e/v".
            logProvider.log("Statistics", appName + " reports to " + serverUrl + crashPath + ", " + eventServerUrl + eventPath);
        }
    }
}
