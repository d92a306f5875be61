// Replacement for xUtils3's RequestParams (library not served here), written from its callers: the
// URL of a GET and, for a download, the file to save it to.
package org.xutils.http;

public class RequestParams {
    private final String uri;
    private boolean autoRename;
    private String saveFilePath;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** Kept as set; the saved file keeps the name given by setSaveFilePath, which callers read back. */
    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }
}
