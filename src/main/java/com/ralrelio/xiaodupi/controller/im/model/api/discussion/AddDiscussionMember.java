/*
 * Request and response shapes for adding members to a discussion. Req converts string uids to
 * longs, and Resp returns the resulting messages.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 增加群组成员
 */
public class AddDiscussionMember {
    public static class Req {
        @JsonField(value = "discussion_id")
        public String discussionId;
        @JsonField(value = "member_uids")
        public List<Long> memberUids;
        @JsonField(value = "avatar_url")
        public String avatarUrls;

        /**
         * Each uid is parsed with Long.parseLong, so "42" becomes 42L. A non-numeric entry throws
         * NumberFormatException, and a null list throws NullPointerException.
         */
        public Req(String discussionId, List<String> memberUids, String avatarUrls) {
            this.discussionId = discussionId;
            this.memberUids = new ArrayList<>();
            for (String user : memberUids) {
                this.memberUids.add(Long.parseLong(user));
            }
            this.avatarUrls = avatarUrls;
        }
    }

    public static class Resp {
        @JsonField(value = "messages")
        public List<DPMessage> messages;
    }
}
