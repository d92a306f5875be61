/*
 * Request shape for marking a batch of messages with one received status. Resp has no fields.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import java.util.List;

import unnamed.JsonField;

/**
 * Batch Update Message Received Status
 */
public class UpdateMessageReceivedStatus {
    public static class Req{
        /**
         * Serialized under "sync_ids", despite the field name.
         */
        @JsonField(value = "sync_ids")
        public List<String> messageIds;
        @JsonField(value = "received_status")
        public int status;

        public Req(List<String> messageIds, int status) {
            // The caller's list is stored by reference, so later changes to it show up when
            // serialized.
            this.messageIds = messageIds;
            this.status = status;
        }
    }

    public static class Resp{

    }
}
