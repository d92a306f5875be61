/*
 * Holds one emoji as parsed from JSON through the @JsonField mappings, and serves it to the
 * gallery, publish-link and report interfaces. emojiStatus is stored, not computed:
 * refreshEmojiStatus must run after isDefault, isSelf, isBuy, isUserEmotion or disabled change, or
 * the status keeps its old value. The object can be passed as a Parcelable, where writeToParcel
 * and readFromParcel must keep the same field order. Some getters fill an empty field with "0" as
 * a side effect.
 */
package com.ralrelio.xiaodupi.model.emoji;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishLinkModel;

import unnamed.GalleryItem;
import unnamed.JsonField;
import unnamed.ReportParams;

public class EmojiInfo extends IModel implements Parcelable, ReportParams, PhotoPublishLinkModel, GalleryItem {
    /**
     * Values for editStatus. A new instance starts at STATUS_NO_EDIT.
     */
    public static final int STATUS_NO_EDIT = 0;
    public static final int STATUS_EDIT_SELECTED = 1;
    public static final int STATUS_EDIT_NORMAL = -1;
    /**
     * Values that refreshEmojiStatus assigns to emojiStatus. A new instance starts at
     * EMOJI_STATUS_ADD until the status is refreshed.
     */
    public static final int EMOJI_STATUS_ADD = 1001;
    public static final int EMOJI_STATUS_BUY = 1002;
    public static final int EMOJI_STATUS_HAS_ADDED = 1003;
    public static final int EMOJI_STATUS_DISABLED = 1004;
    public static final int EMOJI_STATUS_DEFAULT = 1005;

    @JsonField("id")
    public String id;

    @JsonField("name")
    public String name;

    @JsonField("price")
    public String price;

    @JsonField("sold_num")
    public String soldNum;

    @JsonField("is_self")
    public boolean isSelf;

    @JsonField("is_buy")
    public boolean isBuy;

    @JsonField("is_user_emotion")
    public boolean isUserEmotion;

    /**
     * Kept as a string flag: isDisabled treats only the exact text "1" as disabled.
     */
    @JsonField("disabled")
    public String disabled;

    public String nickname;

    @JsonField("uid")
    public String storeUid;

    @JsonField("voice_url")
    public String voiceUrl;

    @JsonField("duration")
    public String duration;
    @JsonField("width")
    public int width;
    @JsonField("height")
    public int height;
    @JsonField("type")
    public String type;
    public int editStatus = STATUS_NO_EDIT;
    /**
     * Has no JSON mapping and is not written to the parcel, so it holds "0" unless setWeight is
     * called.
     */
    public String weight = "0";
    @JsonField("url")
    public String url;

    @JsonField("status")
    public String auditStatus;
    public int emojiStatus = EMOJI_STATUS_ADD;
    @JsonField("is_default")
    public boolean isDefault = false;

    @JsonField("user_emotion_id")
    public String userEmotionId;

    /**
     * Returns true only when auditStatus is exactly "wait". A null status returns false.
     */
    public boolean isAuditing() {
        if (auditStatus == null) {
            return false;
        }
        return TextUtils.equals(auditStatus, "wait");
    }

    /**
     * The first matching rule wins. Default beats everything. An own or bought emoji then maps to
     * HAS_ADDED if it is already a user emotion, else to ADD. The disabled flag is checked only
     * when the emoji is neither owned nor bought, and BUY is the fallback. Example: isDefault
     * false, isBuy true, isUserEmotion false gives EMOJI_STATUS_ADD, even if disabled is "1".
     */
    public void refreshEmojiStatus() {
        if (isDefault()) {
            emojiStatus = EMOJI_STATUS_DEFAULT;
        } else if (isSelf() || isBuy()) {
            if (isUserEmotion()) {
                emojiStatus = EMOJI_STATUS_HAS_ADDED;
            } else {
                emojiStatus = EMOJI_STATUS_ADD;
            }
        } else if (isDisabled()) {
            emojiStatus = EMOJI_STATUS_DISABLED;
        } else {
            emojiStatus = EMOJI_STATUS_BUY;
        }
    }

    public boolean isDisabled() {
        return "1".equals(this.disabled);
    }

    @Override
    public String getTitle() {
        // Appends a fixed suffix to the nickname. A null nickname comes out as the text "null"
        // followed by the suffix.
        return nickname + "的表情商店";
    }

    @Override
    public String getDesc() {
        return name;
    }

    @Override
    public String getImage() {
        return url;
    }

    @Override
    public String getReportId() {
        // Uses getId, so the report id is "0" rather than null when id is missing.
        return getId();
    }

    @Override
    public String getReportType() {
        return "emotion";
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The match is exact and case-sensitive: "GIF" is not a gif.
     */
    public boolean isGif() {
        if (type == null) {
            return false;
        } else {
            return type.equals("gif");
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public EmojiInfo() {

    }

    /**
     * Returns "0" for a null or empty id without changing the field, unlike getPrice and
     * getStoreUid.
     */
    public String getId() {
        if (TextUtils.isEmpty(this.id)) {
            return "0";
        }
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        // Writes "0" back into price when it is null or empty, so later direct reads of the field
        // also see "0".
        if (TextUtils.isEmpty(this.price)) {
            this.price = "0";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public int getEmojiStatus() {
        return emojiStatus;
    }

    public void setEmojiStatus(int emojiStatus) {
        this.emojiStatus = emojiStatus;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public String getStoreUid() {
        // Like getPrice, this stores "0" into storeUid when the field is null or empty.
        if (TextUtils.isEmpty(this.storeUid)) {
            this.storeUid = "0";
        }
        return storeUid;
    }

    public void setStoreUid(String storeUid) {
        this.storeUid = storeUid;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public boolean isUserEmotion() {
        return isUserEmotion;
    }

    public void setUserEmotion(boolean added) {
        isUserEmotion = added;
    }

    public String getUserEmotionId() {
        return userEmotionId;
    }

    @Override
    public int getItemType() {
        // Same item type that EmojiOrderInfo returns. EmotionJumpShopModel uses 3.
        return 2;
    }

    @Override
    public void displayImage(ImageView imageView) {

    }

    @Override
    public String getPhotoPath() {
        return null;
    }



    public static final Creator<EmojiInfo> CREATOR = new Creator<EmojiInfo>() {
        @Override
        public EmojiInfo createFromParcel(Parcel in) {
            // Starts from a default instance and then overwrites the parceled fields in the order
            // written by writeToParcel.
            EmojiInfo object =  new EmojiInfo();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public EmojiInfo[] newArray(int size) {
            return new EmojiInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Booleans come back from
     * ints, where only 1 is true. userEmotionId and weight are not read, so they keep their
     * defaults.
     */
    public void readFromParcel(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.price = parcel.readString();
        this.soldNum = parcel.readString();
        this.isSelf = parcel.readInt() == 1;
        this.isBuy = parcel.readInt() == 1;
        this.isUserEmotion = parcel.readInt() == 1;
        this.disabled = parcel.readString();
        this.storeUid = parcel.readString();
        this.voiceUrl = parcel.readString();
        this.duration = parcel.readString();
        this.type = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.editStatus = parcel.readInt();
        this.nickname =  parcel.readString();
        this.url =  parcel.readString();
        this.auditStatus = parcel.readString();
        this.emojiStatus = parcel.readInt();
        this.isDefault = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(price);
        parcel.writeString(soldNum);
        parcel.writeInt(isSelf ? 1 : 0);
        parcel.writeInt(isBuy ? 1 : 0);
        parcel.writeInt(isUserEmotion ? 1 : 0);
        parcel.writeString(disabled);
        parcel.writeString(storeUid);
        parcel.writeString(voiceUrl);
        parcel.writeString(duration);
        parcel.writeString(type);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(editStatus);
        parcel.writeString(nickname);
        parcel.writeString(url);
        parcel.writeString(auditStatus);
        parcel.writeInt(emojiStatus);
        parcel.writeInt(isDefault ? 1 : 0);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
