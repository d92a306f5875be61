package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Posted when a message was deleted.
 */
public class DeleteMessageEvent {
    public final DPMessage message;

    public DeleteMessageEvent(DPMessage message) {
        this.message = message;
    }
}
