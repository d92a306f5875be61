/*
 * Request and response shapes for loading several users at once: Req sends the "uids" list of
 * numeric ids and Resp receives the "user_list" of UserInfo records.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.friend;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.JsonField;

public class BatchGetUserInfo {
    public static class Req {
        @JsonField(value = "uids")
        public List<Long> uids;

        public Req(List<Long> uids) {
            this.uids = uids;
        }

        /**
         * Each string is converted with Long.valueOf. A non-numeric entry ends the loop, so the
         * list keeps only the ids added before it, and the exception is printed rather than
         * thrown.
         */
        public Req(Set<String> uids) {
            this.uids = new ArrayList<>();

            try {
                for (String uidStr : uids) {
                    this.uids.add(Long.valueOf(uidStr));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    public static class Resp {
        @JsonField(value = "user_list")
        public List<UserInfo> userInfoList;
    }
}
