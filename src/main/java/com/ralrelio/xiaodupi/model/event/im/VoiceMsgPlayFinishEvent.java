package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a voice message stops playing.
 */
public class VoiceMsgPlayFinishEvent {
    private final String messageId;

    public VoiceMsgPlayFinishEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
