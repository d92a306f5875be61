/*
 * Immutable carrier of the arrived message, exposed as a public final field set once.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Posted when a message arrived.
 */
public class NewMessageEvent {
    public final DPMessage message;

    public NewMessageEvent(DPMessage message) {
        this.message = message;
    }
}
