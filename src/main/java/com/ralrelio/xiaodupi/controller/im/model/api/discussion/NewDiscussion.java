/*
 * Request and response shapes for creating a discussion. Req carries a name, numeric member uids
 * and an avatar URL, and Resp returns the created DPDiscussion with its initial messages.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 新建群组
 */
public class NewDiscussion {
    public static class Req {

        @JsonField(value = "name")
        public String name;
        @JsonField(value = "member_uids")
        public List<Long> memberUids;
        @JsonField(value = "avatar_url")
        public String avatarUrl;

        /**
         * Uids arrive as strings and are parsed to longs in order; an entry such as "abc" throws
         * NumberFormatException before avatarUrl is set.
         */
        public Req(String name, List<String> memberUids , String avatarUrl ) {
            this.name = name;
            this.memberUids = new ArrayList<>();
            for (String memberUid : memberUids) {
                this.memberUids.add(Long.parseLong(memberUid));
            }
            this.avatarUrl = avatarUrl;
        }
    }

    public static class Resp {
        @JsonField(value = "conv_discussion")
        public DPDiscussion convDiscussion;
        @JsonField(value = "init_messages")
        public List<DPMessage> initMessages;

        /**
         * A public no-argument constructor, kept alongside the field defaults.
         */
        public Resp() {
        }
    }
}
