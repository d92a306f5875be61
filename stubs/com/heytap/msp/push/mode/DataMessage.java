// Stand-in for the OPPO (heytap) push SDK's DataMessage (vendor push, not served here): one
// message handed to the app's message service.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
