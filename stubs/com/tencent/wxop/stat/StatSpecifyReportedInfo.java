// Stand-in for the Tencent MTA stats SDK's StatSpecifyReportedInfo (com.tencent.wxop.stat, not
// served here), written from BaseEventRequest and NetworkDetectorReporter: values that replace the
// configured ones in one event.
package com.tencent.wxop.stat;

public class StatSpecifyReportedInfo {
    private String appKey;
    private String installChannel;
    private String version;
    private boolean important;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getInstallChannel() {
        return installChannel;
    }

    public String getVersion() {
        return version;
    }

    public boolean isImportant() {
        return important;
    }
}
