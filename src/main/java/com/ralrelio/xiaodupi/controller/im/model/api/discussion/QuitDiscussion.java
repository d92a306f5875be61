/*
 * Request shape for leaving a discussion, sending its id and an avatar URL. Resp is empty.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import unnamed.JsonField;

/**
 * 退出群组
 */
public class QuitDiscussion {
    public static class Req {
        @JsonField(value = "discussion_id")
        public String discussionId;
        @JsonField(value = "avatar_url")
        public String avatarUrl;

        public Req(String discussionId, String avatarUrl) {
            this.discussionId = discussionId;
            this.avatarUrl = avatarUrl;
        }
    }

    /**
     * Has no fields, so nothing from the reply is mapped.
     */
    public static class Resp {

    }
}
