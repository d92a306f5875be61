/*
 * Request and response shapes for reading the friend list a page at a time. Req sends a search_id.
 * Resp returns a sync_key string and a FriendList whose Pages block carries is_finish and its own
 * search_id. Each ServerFriend entry pairs a friend_uid string with a FriendInfo holding the star
 * flag and the remark.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.friend;

import java.util.List;

import unnamed.JsonField;

public class GetFriendList {
    public static class Req {
        @JsonField(value = "search_id")
        public String searchId;

        public Req(String searchId) {
            this.searchId = searchId;
        }
    }

    public static class Resp {
        @JsonField(value = "friend_list")
        public FriendList friendList;

        @JsonField(value = "sync_key")
        public String syncKey;

        /**
         * The nested types are non-static inner classes, so building one outside JSON mapping
         * needs an enclosing instance, as in resp.new FriendList().
         */
        public class FriendList {
            @JsonField(value = "pages")
            public Pages pages;

            @JsonField(value = "result")
            public List<ServerFriend> result;

            public class Pages {
                @JsonField(value = "is_finish")
                public boolean isFinish;

                @JsonField(value = "search_id")
                public String searchId;
            }

            public class ServerFriend {
                @JsonField(value = "friend_info")
                public FriendInfo friendInfo;

                @JsonField(value = "friend_uid")
                public String friendUid;
            }

            public class FriendInfo {
                /**
                 * is_star is mapped to an int rather than a boolean, so code reading it compares
                 * numbers.
                 */
                @JsonField(value = "is_star")
                public int isStar;

                @JsonField(value = "remark")
                public String remark;
            }
        }
    }
}
