/*
 * Request shape for recalling one message by its id. Resp has no fields.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import unnamed.JsonField;

/**
 * Recall Message
 */
public class RecallMessage {
    public static class Req {
        @JsonField("message_id")
        public String messageId;

        public Req(String messageId) {
            this.messageId = messageId;
        }
    }

    public static class Resp {

    }

}
