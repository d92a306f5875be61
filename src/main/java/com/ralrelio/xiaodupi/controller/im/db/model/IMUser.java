/*
 * Realm record of a user's profile, filled from a UserInfo and turned back into one by
 * generateUser. Both directions map the same fields: avatar is stored as avatarUrl, disabled as 1
 * or 0, and colorfulNickname and vipInfo as JsonParser text in colorName and vipInfo. Access goes
 * through realmGet$/realmSet$ pairs, which a Realm proxy subclass overrides to reach the stored
 * row. A change to one direction of the mapping needs the matching change in the other.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.userPage.VipInfo;
import com.ralrelio.component.base.model.userPage.ColorfulNickname;

import unnamed.IMUserRealmProxyInterface;
import unnamed.JsonParser;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A user's profile as the IM store keeps it, by uid (the primary key); the VIP info and the colourful nickname are kept as JSON.
 */
public class IMUser extends RealmObject implements IMUserRealmProxyInterface {
    public String uid;
    public String nickName;
    public String avatarUrl;
    public int gender;
    public int level;
    public String avatarBorder;
    public long lastUpdateTime;
    public int avatarStatus;
    public int disabled;
    /**
     * The colourful nickname as JSON text, or null when the user had none.
     */
    public String colorName;
    public String vipInfo;

    /**
     * When the object is a managed proxy, it binds itself to its Realm context before use, so
     * field access reaches the stored row.
     */
    public IMUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public IMUser(UserInfo userInfo) {
        realmSet$uid(userInfo.uid);
        realmSet$nickName(userInfo.nickName);
        realmSet$avatarUrl(userInfo.avatar);
        realmSet$gender(userInfo.gender);
        realmSet$level(userInfo.level);
        realmSet$avatarBorder(userInfo.avatarBorder);
        realmSet$lastUpdateTime(userInfo.lastUpdateTime);
        realmSet$avatarStatus(userInfo.avatarStatus);
        // The boolean is stored as an int: true becomes 1 and false 0.
        realmSet$disabled(userInfo.disabled ? 1 : 0);
        // A missing nickname style or VIP info stays null rather than being written as JSON, and
        // generateUser parses only non-null text.
        realmSet$colorName(userInfo.colorfulNickname == null ? null : JsonParser.getInstance().toJson(userInfo.colorfulNickname));
        realmSet$vipInfo(userInfo.vipInfo == null ? null : JsonParser.getInstance().toJson(userInfo.vipInfo));
    }

    /** The stored profile as a UserInfo. */
    public UserInfo generateUser() {
        // Builds a new UserInfo on each call; the fields not stored here keep UserInfo's own
        // defaults.
        UserInfo userInfo = new UserInfo();
        userInfo.uid = realmGet$uid();
        userInfo.nickName = realmGet$nickName();
        userInfo.avatar = realmGet$avatarUrl();
        userInfo.gender = realmGet$gender();
        userInfo.level = realmGet$level();
        userInfo.avatarBorder = realmGet$avatarBorder();
        userInfo.lastUpdateTime = realmGet$lastUpdateTime();
        userInfo.avatarStatus = realmGet$avatarStatus();
        // Only exactly 1 reads back as disabled; 0 or any other number gives false.
        userInfo.disabled = realmGet$disabled() == 1;
        if (realmGet$colorName() != null) {
            // Parses the text the UserInfo constructor wrote, so the class read here must match
            // the one serialized there.
            userInfo.colorfulNickname = JsonParser.getInstance().fromJson(realmGet$colorName(), ColorfulNickname.class);
        }
        if (realmGet$vipInfo() != null) {
            userInfo.vipInfo = JsonParser.getInstance().fromJson(realmGet$vipInfo(), VipInfo.class);
        }
        return userInfo;
    }

    public String getUid() {
        // Reads through realmGet$uid, so a managed object returns the stored uid.
        return realmGet$uid();
    }

    public String realmGet$uid() {
        return uid;
    }

    public void realmSet$uid(String value) {
        this.uid = value;
    }

    public String realmGet$nickName() {
        return nickName;
    }

    public void realmSet$nickName(String value) {
        this.nickName = value;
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

    public int realmGet$level() {
        return level;
    }

    public void realmSet$level(int value) {
        this.level = value;
    }

    public String realmGet$avatarBorder() {
        return avatarBorder;
    }

    public void realmSet$avatarBorder(String value) {
        this.avatarBorder = value;
    }

    public long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    public void realmSet$lastUpdateTime(long value) {
        this.lastUpdateTime = value;
    }

    public int realmGet$avatarStatus() {
        return avatarStatus;
    }

    public void realmSet$avatarStatus(int value) {
        this.avatarStatus = value;
    }

    public int realmGet$disabled() {
        return disabled;
    }

    public void realmSet$disabled(int value) {
        this.disabled = value;
    }

    public String realmGet$colorName() {
        return colorName;
    }

    public void realmSet$colorName(String value) {
        this.colorName = value;
    }

    public String realmGet$vipInfo() {
        return vipInfo;
    }

    public void realmSet$vipInfo(String value) {
        this.vipInfo = value;
    }
}
