/*
 * Request shape for changing the user's nickname inside one discussion. Resp is empty.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import unnamed.JsonField;

/**
 * 修改群内昵称
 */
public class ModifyUserDiscussionNickName {
    public static class Req {
        @JsonField(value = "discussion_id")
        public String discussionId;
        @JsonField(value = "nickname")
        public String nickname;

        public Req(String discussionId, String nickname) {
            this.discussionId = discussionId;
            this.nickname = nickname;
        }
    }

    /**
     * Has no fields, so nothing from the reply is mapped.
     */
    public static class Resp {

    }

}
