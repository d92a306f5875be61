/*
 * Request and response shapes for reading friend-list changes a page at a time. Req sends a
 * search_id. Resp carries a FriendChangeList holding a Pages block (is_finish plus its own
 * search_id) and the FriendChange entries, along with an is_expire flag. Each FriendChange pairs a
 * target uid and its UserInfo with an id, a String type and a String value.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.friend;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.List;

import unnamed.JsonField;

public class GetFriendChangeList {
    /**
     * These are the known values of FriendChange.type. Because type is a plain String, compare it
     * against these constants with equals, not ==.
     */
    public static final String TYPE_DELETE_STAR = "delete_star";
    public static final String TYPE_ADD_STAR = "add_star";
    public static final String TYPE_RELATION = "relation";
    public static final String TYPE_DELETE = "delete";
    public static final String TYPE_ADD = "add";
    public static final String TYPE_SOCIAL = "social";
    public static final String TYPE_REMARK = "remark";

    public static class Req {
        @JsonField(value = "search_id")
        public String searchId;

        public Req(String searchId) {
            this.searchId = searchId;
        }
    }

    public static class Resp {
        @JsonField(value = "friend_change_list")
        public FriendChangeList friendChangeList;

        @JsonField(value = "is_expire")
        public boolean isExpire;

        /**
         * FriendChangeList, Pages and FriendChange are non-static inner classes. Creating one by
         * hand therefore needs an enclosing instance, for example resp.new FriendChangeList().
         */
        public class FriendChangeList {
            @JsonField(value = "pages")
            public Pages pages;

            @JsonField(value = "result")
            public List<FriendChange> result;

            public class Pages {
                @JsonField(value = "is_finish")
                public boolean isFinish;

                @JsonField(value = "search_id")
                public String searchId;
            }

            public class FriendChange {
                /**
                 * The JSON key target_uid maps to the field uid, kept as a String.
                 * BatchGetUserInfo.Req builds its Long ids from such strings through its
                 * Set<String> constructor.
                 */
                @JsonField(value = "target_uid")
                public String uid;

                @JsonField(value = "user_info")
                public UserInfo userInfo;

                @JsonField(value = "value")
                public String value;

                @JsonField(value = "id")
                public String id;

                @JsonField(value = "type")
                public String type;
            }
        }


    }
}
