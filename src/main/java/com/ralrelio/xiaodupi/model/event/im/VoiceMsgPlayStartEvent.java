package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a voice message starts playing.
 */
public class VoiceMsgPlayStartEvent {
    private final String messageId;

    public VoiceMsgPlayStartEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
