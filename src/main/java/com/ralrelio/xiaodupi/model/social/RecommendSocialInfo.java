/*
 * Holds one recommendation entry filled from JSON through field annotations: a charm name and
 * status, a remaining time, the user, and a nested social record. The social getters on the outer
 * object read straight through to that nested record.
 */
package com.ralrelio.xiaodupi.model.social;

import com.ralrelio.component.base.model.base.UserInfo;

import unnamed.JsonField;

public class RecommendSocialInfo {
    /**
     * These three status strings are plain constants, and nothing in this class checks charmStatus
     * against them.
     */
    public static final String CHARM_STATUS_APPLY = "apply";
    public static final String CHARM_STATUS_FINISH = "finish";
    public static final String CHARM_STATUS_NEW = "new";
    @JsonField("charm_name")
    public String charmName;
    @JsonField("charm_status")
    public String charmStatus;
    @JsonField("rest_time")
    public long restTime;
    @JsonField("social_info")
    public SocialInfo socialInfo;
    @JsonField("user_info")
    public UserInfo userInfo;

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * RecommendSocialInfo.
     */
    public class SocialInfo {
        @JsonField("object_direction")
        public int direction;
        @JsonField("social_id")
        public int socialId;
        @JsonField("social")
        public String socialName;

        public SocialInfo() {
        }

        public int getDirection() {
            return this.direction;
        }

        public int getSocialId() {
            return this.socialId;
        }

        public String getSocialName() {
            return this.socialName;
        }
    }

    public String getCharmName() {
        return this.charmName;
    }

    public String getCharmStatus() {
        return this.charmStatus;
    }

    /**
     * This getter and the two other social getters need socialInfo to be set. If the JSON had no
     * social_info, they throw NullPointerException.
     */
    public int getDirection() {
        return this.socialInfo.getDirection();
    }

    public long getRestTime() {
        return this.restTime;
    }

    public int getSocialId() {
        return this.socialInfo.getSocialId();
    }

    public String getSocialName() {
        return this.socialInfo.getSocialName();
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }
}
