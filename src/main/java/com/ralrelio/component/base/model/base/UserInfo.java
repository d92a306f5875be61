/*
 * Holds one user's profile, plus helpers that derive what is shown from it. It is filled in one of
 * three ways: fields annotated with JsonField keys, the JSONObject constructor reading keys
 * directly, or readFromParcel. toJson writes it back through JsonParser. Several getters derive
 * values rather than return raw fields: the nickname falls back to a placeholder, the avatar is
 * swapped by status and teenager mode, and VIP and birthday come from nested objects.
 * writeToParcel and readFromParcel must keep the same field order.
 */
package com.ralrelio.component.base.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.userPage.BirthdayInfo;
import com.ralrelio.component.base.model.userPage.ColorfulNickname;
import com.ralrelio.component.base.model.userPage.VipInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.JsonField;
import unnamed.JsonParser;
import unnamed.ReportParams;
import unnamed.UserUtils;

public class UserInfo implements Parcelable, ReportParams {

    public static final int GENDER_GIRL = 0;

    public static final int GENDER_BOY = 1;

    public static final int AVATAR_STATUS_NORMAL = 0;
    public static final int AVATAR_STATUS_YOUTH = 1;
    public static final int AVATAR_STATUS_ILLEGAL = 2;

    /**
     * This is in seconds, not milliseconds: needUpdate compares it with a clock reading divided by
     * 1000, so a profile goes stale 86400 s (one day) after lastUpdateTime.
     */
    public static final int USER_UPDATE_TIME = 86400;

    @JsonField("uid")
    public String uid;

    @JsonField("nickname")
    public String nickName;

    @JsonField("disabled")
    public boolean disabled;

    @JsonField("avatar_status")
    public int avatarStatus;

    @JsonField("voice_duration")
    public int voiceDuration;

    @JsonField("voice_content")
    public String voiceContent;

    /**
     * Filled from is_vip; isVip() ignores it and reads vipInfo instead, so the two can disagree.
     */
    @JsonField("is_vip")
    public boolean vipLevel;

    @JsonField(alternate = "xdp_gender", value = "gender")
    public int gender;

    @JsonField("sign")
    public String sign;

    @JsonField("phone")
    public String phone;

    @JsonField("level")
    public int level;

    @JsonField("avatar_border")
    public String avatarBorder;

    @JsonField("avatar")
    public String avatar;

    @JsonField("is_official")
    public boolean isOfficial = false;

    @JsonField("vip_info")
    public VipInfo vipInfo;

    @JsonField("color_name")
    public ColorfulNickname colorfulNickname;

    @JsonField("birthday")
    public String birthday;

    @JsonField("birthday_info")
    public BirthdayInfo birthdayInfo;

    @JsonField("is_friend")
    public boolean isFriend;

    @JsonField("relationName")
    public String relationName;

    /**
     * Unix time in seconds, as needUpdate expects. The JSONObject constructor leaves it at 0,
     * which makes a freshly parsed user count as stale.
     */
    @JsonField("last_update_time")
    public long lastUpdateTime;



    public UserInfo() {
    }

    public UserInfo(String nickName, String uid, boolean vipLevel, String imageUrl) {
        this.nickName = nickName;
        this.uid = uid;
        this.avatar = imageUrl;
        this.vipLevel = vipLevel;
    }

    /**
     * Reads keys directly rather than through JsonParser, and obj must not be null. The avatar
     * comes from the "image" key, not "avatar". isOfficial, isFriend, relationName,
     * colorfulNickname and lastUpdateTime are not read, so they keep their defaults.
     */
    public UserInfo(JSONObject obj) {
        uid = obj.optString("uid");
        nickName = obj.optString("nickname");
        avatar = obj.optString("image");
        level = obj.optInt("level");
        avatarBorder = obj.optString("avatar_border");
        vipLevel = obj.optBoolean("is_vip");

        JSONObject vipInfoObj = obj.optJSONObject("vip_info");
        // Nested objects are turned back into text and parsed by JsonParser into their own types.
        // When the key is absent or not an object the field stays null, which isVip and
        // getBirthday treat as false and "".
        if (vipInfoObj != null) vipInfo = JsonParser.getInstance().fromJson(vipInfoObj.toString(), VipInfo.class);

        birthday = obj.optString("birthday");
        JSONObject jsonObject = obj.optJSONObject("birthday_info");
        if (jsonObject != null) birthdayInfo = JsonParser.getInstance().fromJson(jsonObject.toString(), BirthdayInfo.class);

        sign = obj.optString("sign");
        // A non-empty xdp_gender wins over gender. If both keys are missing, empty or not numeric,
        // gender is 0, the field's default.
        String genderKey = TextUtils.isEmpty(IModel.optString(obj, "xdp_gender")) ? "gender" : "xdp_gender";
        gender = IModel.optInt(obj, genderKey);
        voiceContent = IModel.optString(obj, "voice_content");
        voiceDuration = IModel.optInt(obj, "voice_duration");
        sign = IModel.optString(obj, "sign");
        avatarStatus = IModel.optInt(obj, "avatar_status");
        disabled = IModel.optBoolean(obj, "disabled");
        phone = IModel.optString(obj, "phone");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    public void setAvatarUrl(String url) {
        avatar = url;
    }

    public String getBirthday() {
        // Reads birthdayInfo, not the birthday string field, so a user whose JSON only had
        // "birthday" gets "".
        if (birthdayInfo != null) return birthdayInfo.getBirthday();
        return "";
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatarBorder() {
        return avatarBorder;
    }

    public void setAvatarBorder(String avatarBorder) {
        this.avatarBorder = avatarBorder;
    }

    public boolean getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(boolean vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getNickName() {
        return getNickname();
    }

    /**
     * An empty or null nickName is replaced by a fixed placeholder and stored back into the field.
     * Once this has run, toString, getDisplayName and parcelling see the placeholder too.
     */
    public String getNickname() {
        if (TextUtils.isEmpty(nickName)) nickName = "外星人";
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    /**
     * Returns the raw field with no placeholder, so it can be null or empty unless getNickname ran
     * first.
     */
    public String getDisplayName() {
        return nickName;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTeenagerAvatarImage() {
        return avatar;
    }

    public String getLargeTeenagerAvatarImage() {
        return avatar;
    }

    public ColorfulNickname getColorfulNickname() {
        return colorfulNickname;
    }

    public void setColorfulNickname(ColorfulNickname colorfulNickname) {
        this.colorfulNickname = colorfulNickname;
    }

    /**
     * Returns a fresh copy of the color list, so callers may change it without touching
     * colorfulNickname. It returns null, not an empty list, when there is no colorful nickname.
     */
    public ArrayList<String> getNameColors() {
        if (colorfulNickname == null) {
            return null;
        }
        ArrayList<String> temp = new ArrayList<>();
        for (int i=0; i<colorfulNickname.getColorList().size(); i++) {
            temp.add(colorfulNickname.getColorList().get(i));
        }
        return temp;
    }

    public boolean isVip() {
        if (vipInfo != null) return vipInfo.isVip();
        return false;
    }

    public boolean isYearVip() {
        if (vipInfo != null) return vipInfo.isYearVip();
        return false;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    /**
     * 根据avatar_status返回合法的头像，正常时返回原头像
     */
    public String getLegalAvatar() {
        // Teenager mode hides any status above NORMAL; otherwise only a status above YOUTH is
        // hidden. E.g. status 1 gives the original avatar normally but the substitute image in
        // teenager mode, while status 2 gives the substitute in both.
        if ((UserUtils.INSTANCE.isTeenagerMode() && avatarStatus > AVATAR_STATUS_NORMAL) || avatarStatus > AVATAR_STATUS_YOUTH) {
            return UserUtils.INSTANCE.getSexyImageUrl();
        } else {
            return avatar;
        }
    }

    public String getRelationName() {
        return relationName;
    }

    public boolean needUpdate() {
        // Example: lastUpdateTime 0 gives a diff of the whole epoch in seconds, so true. A time
        // set one hour ago gives diff 3600, below 86400, so false.
        long diff = System.currentTimeMillis()/1000-this.lastUpdateTime;
        return diff >= USER_UPDATE_TIME;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", level=" + level +
                ", avatarBorder='" + avatarBorder + '\'' +
                ", vipLevel=" + vipLevel +
                ", sign='" + sign + '\'' +
                ", colorfulNickname='" + colorfulNickname + '\'' +
                '}';
    }

    public String toJson() {
        return JsonParser.getInstance().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. readFromParcel must read the same types in exactly
        // this order, including the second nickName string, or every later field shifts. The
        // nested Parcelables may be null.
        dest.writeString(uid);
        dest.writeParcelable(vipInfo, flags);
        dest.writeParcelable(birthdayInfo, flags);
        dest.writeString(birthday);
        dest.writeString(sign);
        dest.writeString(nickName);
        dest.writeString(avatarBorder);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeInt(level);
        dest.writeInt(vipLevel ? 1 : 0);
        dest.writeString(nickName);
        dest.writeString(voiceContent);
        dest.writeInt(voiceDuration);
        dest.writeString(relationName);
        dest.writeInt(avatarStatus);
        dest.writeInt(disabled ? 1 : 0);
        dest.writeString(phone);
        dest.writeInt(isFriend ? 1 : 0);
        dest.writeParcelable(colorfulNickname, flags);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(isOfficial ? 1 : 0);
    }

    /**
     * Mirrors writeToParcel; the second nickName read overwrites the first with the same value.
     * Booleans travel as ints, and only 1 reads back as true.
     */
    public void readFromParcel(Parcel src) {
        uid = src.readString();
        vipInfo = src.readParcelable(VipInfo.class.getClassLoader());
        birthdayInfo = src.readParcelable(BirthdayInfo.class.getClassLoader());
        birthday = src.readString();
        sign = src.readString();
        nickName = src.readString();
        avatarBorder = src.readString();
        avatar = src.readString();
        gender = src.readInt();
        level = src.readInt();
        vipLevel = src.readInt() == 1;
        nickName = src.readString();
        voiceContent = src.readString();
        voiceDuration = src.readInt();
        relationName = src.readString();
        avatarStatus = src.readInt();
        disabled = src.readInt() == 1;
        phone = src.readString();
        isFriend = src.readInt() == 1;
        colorfulNickname = src.readParcelable(ColorfulNickname.class.getClassLoader());
        lastUpdateTime = src.readLong();
        isOfficial = src.readInt() == 1;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            // Android rebuilds instances through this static CREATOR field. It starts from the
            // empty constructor and lets readFromParcel fill every field.
            UserInfo userInfo = new UserInfo();
            userInfo.readFromParcel(source);
            return userInfo;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Returns true when userInfo is null or its uid is null or empty, and false when a non-empty
     * uid is present.
     */
    public static boolean isLegle(UserInfo userInfo) {
        if (userInfo == null
                || userInfo.uid == null
                || userInfo.uid.equals("")) {
            return true;
        }
        return false;
    }

    @Override
    public String getReportType() {
        return "user";
    }

    /**
     * Together with getReportType's "user", this identifies the profile for ReportParams; it is
     * null when uid was never set.
     */
    @Override
    public String getReportId() {
        return uid;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled > 1 ? true : false;
    }
}
