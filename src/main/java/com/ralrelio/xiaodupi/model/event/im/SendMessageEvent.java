package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Asks the chat page to send a message.
 */
public class SendMessageEvent {
    public final DPMessage message;

    public SendMessageEvent(DPMessage message) {
        this.message = message;
    }
}
