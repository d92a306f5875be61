/*
 * Request and response shapes for creating a message. Req wraps one DPMessage under "message", and
 * Resp carries what the server assigns to it.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import unnamed.JsonField;

/**
 * 创建新消息
 */
public class AddMessage {

    /**
     * Serialized as an object whose only key is "message".
     */
    public static class Req {

        @JsonField(value = "message")
        public DPMessage DPMessage;

        public Req(DPMessage DPMessage) {
            this.DPMessage = DPMessage;
        }
    }

    /**
     * Holds the new message's id, creation time, sync id and status integers, read back through
     * the accessors below.
     */
    public static class Resp {

        @JsonField(value = "id")
        public String id;
        @JsonField(value = "create_datetime")
        public String createDatetime;
        @JsonField(value = "sync_id")
        public String syncId;
        @JsonField(value = "legal_status")
        public int legalStatus;
        @JsonField(value = "forbidden_hour")
        public int forbiddenHour;
        @JsonField(value = "is_self_only")
        public int isSelfOnly;

        public String getId() {
            return id;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public String getSyncId() {
            return syncId;
        }

        public void setSyncId(String syncId) {
            this.syncId = syncId;
        }

        public void setLegalStatus(int legalStatus) {
            this.legalStatus = legalStatus;
        }

        public int getLegalStatus() {
            return legalStatus;
        }

        public int getForbiddenHour() {
            return forbiddenHour;
        }

        /**
         * Only the exact value 1 counts as true, so 0 or any other integer gives false.
         */
        public boolean isSelfOnly() {
            return isSelfOnly == 1;
        }
    }
}
