/*
 * Immutable carrier of the changed message, as a public final field set by the constructor.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Posted when a message changed.
 */
public class MessageUpdateEvent {
    public final DPMessage message;

    public MessageUpdateEvent(DPMessage message) {
        this.message = message;
    }
}
