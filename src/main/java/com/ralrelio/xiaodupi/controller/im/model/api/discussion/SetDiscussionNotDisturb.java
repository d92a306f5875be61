/*
 * Request shape for turning do-not-disturb on or off for one discussion. Resp is empty.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import unnamed.JsonField;

/**
 * 免打扰模式
 */
public class SetDiscussionNotDisturb {
    public static class Req {
        @JsonField(value = "discussion_id")
        public String discussionId;
        /**
         * Sent as a JSON boolean under "is_not_disturb".
         */
        @JsonField(value = "is_not_disturb")
        public boolean isNotDisturb;

        public Req(String discussionId, boolean isNotDisturb) {
            this.discussionId = discussionId;
            this.isNotDisturb = isNotDisturb;
        }
    }

    public static class Resp {

    }
}
