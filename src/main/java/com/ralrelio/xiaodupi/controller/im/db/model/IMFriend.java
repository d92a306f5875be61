/*
 * Realm record for one entry in an owner's friend list. It is built either from a DPFriend,
 * copying remark, star and relation, or from a friend change, which sets only the ids and the
 * current time. Both constructors key the row with generateId, so the same friend under two owners
 * gets two distinct ids. The getters and setters go through the realmGet$/realmSet$ pair of their
 * field, which a Realm proxy subclass overrides to reach the stored row.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.GetFriendChangeList;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import unnamed.UserRealmProxy;

/**
 * One friend of one owner in the IM store; the id joins owner and friend uid.
 */
public class IMFriend extends RealmObject implements UserRealmProxy {
    /**
     * Owner id and friend uid joined by an underscore, as generateId builds it.
     */
    public String id;
    public String uid;
    public String aliasName;
    public String avatarUrl;
    /**
     * Neither constructor sets gender, avatarUrl or illegalStatus, so they stay 0 or null until
     * written through their realmSet$ methods.
     */
    public int gender;
    public String ownerId;
    public int relationValue;
    public int isStar;
    public long lastUpdateTime;
    public int illegalStatus;

    /**
     * Realm's no-argument constructor: when the object is a managed proxy, it first binds itself
     * to its Realm context so that field access reaches the stored row.
     */
    public IMFriend() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static String generateId(String ownerId, String uid) {
        // For example ownerId "100" and uid "200" give "100_200"; changing the separator or the
        // order changes every key, and existing rows would no longer match.
        return ownerId + "_" + uid;
    }

    public IMFriend(DPFriend friend, String ownerId) {
        // Built from the DPFriend's own uid; the friend's remark becomes aliasName.
        realmSet$id(generateId(ownerId, friend.getUid()));
        realmSet$uid(friend.getUid());
        realmSet$ownerId(ownerId);
        realmSet$aliasName(friend.getRemark());
        realmSet$isStar(friend.getStar());
        realmSet$relationValue(friend.getRelation());
    }

    /** A friend just added by a friend change. */
    public IMFriend(GetFriendChangeList.Resp.FriendChangeList.FriendChange change, String ownerId) {
        realmSet$id(generateId(ownerId, change.uid));
        realmSet$uid(change.uid);
        realmSet$ownerId(ownerId);
        // A friend from a change is stamped with the device clock in milliseconds.
        realmSet$lastUpdateTime(System.currentTimeMillis());
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setOwnerId(String ownerId) {
        realmSet$ownerId(ownerId);
    }

    public String getAliasName() {
        return realmGet$aliasName();
    }

    public void setAliasName(String aliasName) {
        realmSet$aliasName(aliasName);
    }

    /**
     * Exposes the isStar field under the name star, for both getting and setting.
     */
    public int getStar() {
        return realmGet$isStar();
    }

    public void setStar(int star) {
        realmSet$isStar(star);
    }

    public int getRelationValue() {
        return realmGet$relationValue();
    }

    public void setRelationValue(int relationValue) {
        realmSet$relationValue(relationValue);
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        realmSet$lastUpdateTime(lastUpdateTime);
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        this.id = value;
    }

    public String realmGet$uid() {
        return uid;
    }

    public void realmSet$uid(String value) {
        this.uid = value;
    }

    public String realmGet$aliasName() {
        return aliasName;
    }

    public void realmSet$aliasName(String value) {
        this.aliasName = value;
    }

    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    public void realmSet$avatarUrl(String value) {
        this.avatarUrl = value;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int value) {
        this.gender = value;
    }

    public String realmGet$ownerId() {
        return ownerId;
    }

    public void realmSet$ownerId(String value) {
        this.ownerId = value;
    }

    public int realmGet$relationValue() {
        return relationValue;
    }

    public void realmSet$relationValue(int value) {
        this.relationValue = value;
    }

    public int realmGet$isStar() {
        return isStar;
    }

    public void realmSet$isStar(int value) {
        this.isStar = value;
    }

    public long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    public void realmSet$lastUpdateTime(long value) {
        this.lastUpdateTime = value;
    }

    public int realmGet$illegalStatus() {
        return illegalStatus;
    }

    public void realmSet$illegalStatus(int value) {
        this.illegalStatus = value;
    }
}
