/*
 * Request and response shapes for renaming a discussion. Req sends the id and new name, and Resp
 * returns a list of DPMessage.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

import unnamed.JsonField;

/**
 * 修改群组名称
 */
public class ModifyDiscussionName {
    public static class Req {
        @JsonField(value = "discussion_id")
        public String discussionId;
        @JsonField(value = "name")
        public String name;

        public Req(String discussionId, String name) {
            this.discussionId = discussionId;
            this.name = name;
        }
    }

    public static class Resp {
        @JsonField(value = "messages")
        public List<DPMessage> messages;
    }
}
