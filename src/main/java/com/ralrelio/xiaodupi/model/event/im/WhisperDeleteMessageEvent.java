package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a whisper message was deleted by its sender.
 */
public class WhisperDeleteMessageEvent {
    public final String messageId;

    public WhisperDeleteMessageEvent(String messageId) {
        this.messageId = messageId;
    }
}
