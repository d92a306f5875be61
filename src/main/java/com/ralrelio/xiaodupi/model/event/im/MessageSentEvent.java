package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Posted when a message was sent.
 */
public class MessageSentEvent {
    public final DPMessage dpMessage;

    public MessageSentEvent(DPMessage dpMessage) {
        this.dpMessage = dpMessage;
    }
}
