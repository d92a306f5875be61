/*
 * Holds the update details parsed from an award's update_info. The expiry time is bound to
 * member_expire_datetime by JsonField, while type carries no annotation.
 */
package com.ralrelio.xiaodupi.model.mission;

import unnamed.JsonField;

public class UpdateInfo {
    @JsonField("member_expire_datetime")
    public long memberExpireDatetime;

    public static final String UPDATE_TYPE_VIP = "vip";

    public String type;

    public long getMemberExpireDatetime() {
        return memberExpireDatetime;
    }

    public void setMemberExpireDatetime(long memberExpireDatetime) {
        this.memberExpireDatetime = memberExpireDatetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
