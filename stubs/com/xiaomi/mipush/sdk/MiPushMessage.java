// Stand-in for the Xiaomi push SDK's MiPushMessage (vendor push, not served here): one push message
// as handed to PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Holds one push message; topic, alias and user account have no setter here, so they stay null,
 * unlike the Xiaomi SDK, where the push sets them.
 */
public class MiPushMessage implements Serializable {
    private String title;
    private String description;
    private String content;
    private int notifyId;
    private String topic;
    private String alias;
    private String userAccount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", description=" + description + ", content=" + content
                + ", notifyId=" + notifyId + "}";
    }
}
