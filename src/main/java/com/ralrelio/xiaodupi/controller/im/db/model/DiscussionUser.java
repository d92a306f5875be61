/*
 * Realm record of one member inside a Discussion's members list. It holds the member's numeric
 * user id and nickname. The record can be built empty, copied from a DPDiscussionUser, or made
 * from a bare id. Getters and setters pass through realmGet$/realmSet$ accessors that use the
 * public fields.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import unnamed.UserInfoRealmProxy;

public class DiscussionUser extends RealmObject implements UserInfoRealmProxy {
    public long userId;
    public String nickName;

    public DiscussionUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies uid and nickname from the member. Discussion's converting constructor uses this for
     * each member it receives.
     */
    public DiscussionUser(DPDiscussionUser member) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userId(member.getUid());
        realmSet$nickName(member.getNickname());
    }

    /**
     * Only the id is set, so nickName stays null until setNickName is called.
     */
    public DiscussionUser(long uid) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userId(uid);
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    /**
     * These accessors read and write the public fields directly, and the getters and setters above
     * rely on them.
     */
    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public void realmSet$nickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Field names as strings for queries. They must match the field names above.
     */
    public static class Column{
        public static final String userId = "userId";
        public static final String nickName = "nickName";
    }
}
