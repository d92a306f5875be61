/*
 * Request and response shapes for removing members from a discussion. Req parses string uids into
 * longs, and Resp returns the resulting messages.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 删除群组成员
 */
public class RemoveDiscussionMember {
    public static class Req {
        @JsonField(value = "discussion_id")
        public String discussionId;
        @JsonField(value = "member_uids")
        public List<Long> memberUids;
        @JsonField(value = "avatar_url")
        public String avatarUrl;

        /**
         * Each entry goes through Long.parseLong, so "7" becomes 7L. Non-numeric input throws
         * NumberFormatException, and a null list throws NullPointerException.
         */
        public Req(String discussionId, List<String> memberUids, String avatarUrl) {
            this.discussionId = discussionId;
            this.memberUids = new ArrayList<>();
            for (String user : memberUids) {
                this.memberUids.add(Long.parseLong(user));
            }
            this.avatarUrl = avatarUrl;
        }
    }

    public static class Resp {
        @JsonField(value = "messages")
        public List<DPMessage> messages;

    }
}
