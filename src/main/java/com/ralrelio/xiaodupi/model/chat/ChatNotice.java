package com.ralrelio.xiaodupi.model.chat;

/**
 * A notice line in the chat's message list, shown like a time row.
 */
public class ChatNotice {
    private final String notice;

    public ChatNotice(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }
}
