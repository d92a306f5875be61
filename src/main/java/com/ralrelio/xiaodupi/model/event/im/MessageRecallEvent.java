/*
 * Immutable carrier of the recalled message, set once in the constructor and read only through its
 * getter.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Posted when a message was recalled.
 */
public class MessageRecallEvent {
    private final DPMessage message;

    public MessageRecallEvent(DPMessage message) {
        this.message = message;
    }

    public DPMessage getMessage() {
        return message;
    }
}
