/*
 * Represents a user profile, filled either by the annotation-driven JSON parser, by the JSONObject
 * constructor that reads server keys by hand and derives some values, or from a Parcel. The
 * JSONObject constructor also builds nested models (level map, prop info, occupations, gifts) and,
 * when an exp object is present, replaces the current mission in the shared MissionStore. The
 * Parcelable form carries only a subset of fields. ReportParams exposes the user id with the fixed
 * type user, and updateUser, getLevel and getDisplayName combine stored fields for callers.
 */
package com.ralrelio.component.base.model.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.level.LevelMapChange;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.component.base.model.prop.PropInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonField;
import unnamed.JsonParser;
import unnamed.MissionStore;
import unnamed.ReportParams;

public class User extends IModel implements Parcelable, ReportParams {
    /**
     * Mirrors writeToParcel field for field: seventeen values, with booleans read back from ints
     * where 1 means true. Fields not in this list, such as healthPoint, gold, levelMapChange,
     * remark or the lists, come back at their defaults after a round trip.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel parcel) {
            User user = new User();
            user.userId = parcel.readString();
            user.username = parcel.readString();
            user.avatarUrl = parcel.readString();
            user.avatarStatus = parcel.readInt();
            user.largeAvatarUrl = parcel.readString();
            user.isUnsigned = parcel.readInt() == 1;
            user.avatarBorder = parcel.readString();
            user.sign = parcel.readString();
            user.voiceSignContent = parcel.readString();
            user.voiceSignDuration = parcel.readInt();
            user.vipLevel = parcel.readInt() == 1;
            user.mediaName = parcel.readString();
            user.gender = parcel.readInt();
            user.disabled = parcel.readInt();
            user.relationName = parcel.readString();
            user.birthday = parcel.readString();
            user.isLunar = parcel.readInt();
            return user;
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    /**
     * Gender codes stored in gender; the JSON constructor also falls back to 0 when gender is null
     * or arrives as a boolean string.
     */
    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 0;
    /**
     * The alternate names list other JSON keys for the annotation-based parser; the JSONObject
     * constructor below reads only the primary keys avatar_border, avatar, uid and nickname.
     */
    @JsonField(alternate = {"avatarBorder"}, value = "avatar_border")
    public String avatarBorder;
    @JsonField(alternate = {"image_small", "image"}, value = "avatar")
    public String avatarUrl;
    @JsonField("avatar_status")
    public int avatarStatus;
    public String battleLevel;
    public String birthday;
    public int disabled;
    public String storeId;
    public String storeName;
    public String remark;
    public int reduceTimes;
    public int needGold;
    public String reduceId;
    public boolean hpAddFinish;
    public boolean hpReduceFinish;
    public List<Occupation> occupationList;
    public boolean isNew;
    @JsonField("gender")
    public int gender;
    public String mediaName;
    public String mediaImage;
    public int isLunar;
    public String relationName;
    public String largeAvatarUrl;
    public boolean isUnsigned;
    public int healthPoint;
    public double nowWeight;
    public int likeCount;
    public boolean isFriendStar;
    public int selfNum;
    public int selfLimit;
    public int relation;
    public int loseWeight;
    public String phone;
    public int gold;
    public String createDatetime;
    @JsonField(alternate = {"userId"}, value = "uid")
    public String userId;
    public LevelMapChange levelMapChange;
    public boolean isLikeFinish;
    public String voiceSignContent;
    public int voiceSignDuration;
    public PropInfo propInfo;
    public boolean isFriend;
    public boolean isInvite;
    public boolean isBlackList;
    public List<Gift> giftList;
    public String sign;
    @JsonField(alternate = {"username"}, value = "nickname")
    public String username;
    public String vipBorder;
    @JsonField("is_vip")
    public boolean vipLevel;
    @JsonField("vip_expire_datetime")
    public String vipExpireDatetime;
    @JsonField("level")
    public int level;
    public int targetWeight;

    /**
     * disabled starts at 0, which isBanned reads as not banned.
     */
    public User() {
        this.disabled = 0;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // unnamed.ReportParams
    public String getReportType() {
        return "user";
    }

    /**
     * Builds a user from a server object; keys read with JSONObject's own opt methods fall back to
     * its defaults of empty string, 0, false or the given 0.0 for weight. A null object skips all
     * parsing, so fields keep their defaults apart from whatever the super constructor sets.
     */
    public User(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        this.disabled = 0;
        if (jsonObject != null) {
            this.disabled = optInt(jsonObject, "disabled");
            this.userId = optString(jsonObject, "uid");
            // i is not used in the gender branch; it stays 0 and later serves as the index of the
            // gift list loop.
            int i = 0;
            if (!jsonObject.isNull("gender")) {
                // When the string form is empty the int form is used; a string "true" or "false"
                // maps to 0; any other string goes through Integer.valueOf, so "1" gives 1 and a
                // non-numeric value such as "m" throws NumberFormatException out of the
                // constructor.
                if (TextUtils.isEmpty(optString(jsonObject, "gender"))) {
                    this.gender = optInt(jsonObject, "gender");
                } else {
                    String genderValue = optString(jsonObject, "gender");
                    if (genderValue.equals("false") || genderValue.equals("true")) {
                        this.gender = 0;
                    } else {
                        this.gender = Integer.valueOf(genderValue).intValue();
                    }
                }
            } else {
                this.gender = 0;
            }
            if (!jsonObject.isNull("exp")) {
                // A non-null exp object replaces the current mission in the shared MissionStore,
                // so constructing a User changes global state.
                MissionStore.setCurrentMission(new MissionExp(context, optJSONObject(jsonObject, "exp")));
            }
            this.levelMapChange = new LevelMapChange(context, jsonObject);
            String placeholderName = "外星人";
            // A missing, null or empty nickname becomes a fixed placeholder name, so username is
            // never empty after this constructor.
            this.username = (jsonObject.isNull("nickname") || jsonObject.optString("nickname").equals("")) ? placeholderName : jsonObject.optString("nickname");
            this.avatarUrl = jsonObject.optString("avatar");
            this.avatarStatus = jsonObject.optInt("avatar_status");
            this.createDatetime = jsonObject.optString("create_datetime");
            // The large avatar URL is the small one plus a suffix chosen by screen density: 2.0 or
            // below appends !640, anything above such as 3.0 appends !1080. With no avatar key
            // optString gives an empty string, so the result is just the suffix.
            this.largeAvatarUrl = context.getResources().getDisplayMetrics().density <= 2.0f ? this.avatarUrl + "!640" : this.avatarUrl + "!1080";
            this.loseWeight = jsonObject.optInt("lose_weight");
            this.targetWeight = jsonObject.optInt("target_weight");
            this.nowWeight = jsonObject.optDouble("weight", 0.0d);
            this.isUnsigned = jsonObject.optBoolean("isUnsigned");
            this.healthPoint = jsonObject.optInt("health_point");
            JSONObject itemStatus = jsonObject.optJSONObject("item_status");
            if (itemStatus != null) {
                this.propInfo = new PropInfo(context, itemStatus);
            }
            this.isFriend = jsonObject.optBoolean("is_friend");
            // Integer flags from the server become booleans only on the exact value 1; 2 or -1
            // read as false.
            this.isInvite = jsonObject.optInt("is_invite") == 1;
            this.isBlackList = jsonObject.optInt("is_blacklist") == 1;
            this.reduceTimes = jsonObject.optInt("user_add_limit");
            JSONObject reduceItemInfo = jsonObject.optJSONObject("reduce_item_info");
            if (reduceItemInfo != null) {
                this.needGold = reduceItemInfo.optInt("gold");
                this.reduceId = reduceItemInfo.optString("id");
            }
            this.avatarBorder = jsonObject.optString("avatar_border");
            this.hpAddFinish = jsonObject.optInt("is_hp_wish_add_finish") == 1;
            this.hpReduceFinish = jsonObject.optInt("is_hp_wish_reduce_finish") == 1;
            JSONArray occupations = jsonObject.optJSONArray("occupation_list");
            // occupationList and giftList are always non-null after this constructor, and empty
            // when their keys are absent.
            this.occupationList = new ArrayList<>();
            if (occupations != null) {
                for (int index = 0; index < occupations.length(); index++) {
                    JSONObject occupationObject = occupations.optJSONObject(index);
                    this.occupationList.add(new Occupation(occupationObject.optString("image_small"), occupationObject.optString("show_name")));
                }
            }
            optJSONArray(jsonObject, "home_items");
            this.isNew = jsonObject.optBoolean("is_novice_user");
            this.vipLevel = jsonObject.optBoolean("is_vip");
            this.mediaName = jsonObject.optString("media_name");
            this.sign = jsonObject.optString("sign");
            this.voiceSignContent = jsonObject.optString("voice_content");
            this.voiceSignDuration = jsonObject.optInt("voice_duration");
            this.likeCount = jsonObject.optInt("like");
            this.isLikeFinish = jsonObject.optInt("is_like_finish") == 1;
            this.isFriendStar = jsonObject.optInt("is_friend_star") == 1;
            this.selfNum = jsonObject.optInt("self_like_num");
            this.selfLimit = jsonObject.optInt("self_like_limit");
            this.relation = jsonObject.optInt("relation");
            this.giftList = new ArrayList<>();
            JSONObject giftListObject = jsonObject.optJSONObject("gift_list");
            if (giftListObject != null) {
                JSONArray gifts = giftListObject.optJSONArray("result");
                if (gifts != null) {
                    while (i < gifts.length()) {
                        this.giftList.add(new Gift(context, gifts.optJSONObject(i)));
                        i++;
                    }
                }
            }
            this.storeId = optString(jsonObject, "store_id");
            this.storeName = optString(jsonObject, "store_name");
            this.remark = optString(jsonObject, "remark");
            this.relationName = optString(jsonObject, "object");
            this.birthday = optString(jsonObject, "birthday");
            this.battleLevel = optString(jsonObject, "battle_level");
            this.isLunar = optInt(jsonObject, "is_lunar");
            this.mediaImage = optString(jsonObject, "media_image");
            this.phone = optString(jsonObject, "phone");
            this.vipExpireDatetime = optString(jsonObject, "vip_expire_datetime");
            this.level = optInt(jsonObject, "level");
        }
    }

    @Override // unnamed.ReportParams
    public String getReportId() {
        return this.userId;
    }

    public String getTeenagerAvatarImage() {
        return this.avatarUrl;
    }

    public String getLargeTeenagerAvatarImage() {
        return this.largeAvatarUrl;
    }

    /**
     * Only disabled == 1 counts as banned; other non-zero values do not.
     */
    public boolean isBanned() {
        return this.disabled == 1;
    }

    /**
     * Returns the level of the last LevelExp in levelMapChange, or 1 when there is no map or its
     * list is null or empty. It does not read the level field parsed from JSON.
     */
    public int getLevel() {
        ArrayList<LevelExp> levelExps = this.levelMapChange == null ? null : this.levelMapChange.levelExps;
        if (levelExps == null || levelExps.size() <= 0) {
            return 1;
        }
        return this.levelMapChange.levelExps.get(this.levelMapChange.levelExps.size() - 1).level;
    }

    public String toJson() {
        return JsonParser.getInstance().toJson(this);
    }

    @Override
    public String toString() {
        return "User{userId='" + this.userId + "', username='" + this.username + "', avatarUrl='" + this.avatarUrl + "', avatarStatus='" + this.avatarStatus + "', avatarBorder=" + this.avatarBorder + ", largeAvatarUrl='" + this.largeAvatarUrl + "', healthPoint=" + this.healthPoint + ", targetWeight=" + this.targetWeight + ", loseWeight=" + this.loseWeight + ", nowWeight=" + this.nowWeight + ", levelMapChange=" + this.levelMapChange + ", isUnsigned=" + this.isUnsigned + ", disabled=" + this.disabled + '}';
    }

    /**
     * Copies ten profile fields from user onto this one; userId, weights, level data and lists
     * keep their current values. Passing null throws NullPointerException.
     */
    public void updateUser(User user) {
        this.avatarUrl = user.avatarUrl;
        this.avatarStatus = user.avatarStatus;
        this.largeAvatarUrl = user.largeAvatarUrl;
        this.username = user.username;
        this.avatarBorder = user.avatarBorder;
        this.sign = user.sign;
        this.voiceSignContent = user.voiceSignContent;
        this.voiceSignDuration = user.voiceSignDuration;
        this.vipLevel = user.vipLevel;
        this.disabled = user.disabled;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.userId);
        parcel.writeString(this.username);
        parcel.writeString(this.avatarUrl);
        parcel.writeInt(this.avatarStatus);
        parcel.writeString(this.largeAvatarUrl);
        parcel.writeInt(this.isUnsigned ? 1 : 0);
        parcel.writeString(this.avatarBorder);
        parcel.writeString(this.sign);
        parcel.writeString(this.voiceSignContent);
        parcel.writeInt(this.voiceSignDuration);
        parcel.writeInt(this.vipLevel ? 1 : 0);
        parcel.writeString(this.mediaName);
        parcel.writeInt(this.gender);
        parcel.writeInt(this.disabled);
        parcel.writeString(this.relationName);
        parcel.writeString(this.birthday);
        parcel.writeInt(this.isLunar);
    }

    /**
     * A non-empty remark takes precedence over username, e.g. remark "Mom" is shown instead of the
     * nickname.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(this.remark) ? this.username : this.remark;
    }
}
