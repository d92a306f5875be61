/*
 * Chat message content that carries a recommended user's profile card: name, uid, gender, VIP
 * info, avatar image and border, birthday and coloured nickname. The obtain factory builds an
 * instance through setContent, and the JsonField annotations name the JSON key each field maps to.
 * writeToParcel and readFromParcel move the same fields in the same order, so CREATOR can rebuild
 * a copy. The card needs no preparation step, so isPreprocessed is always true and prepareContent
 * does nothing.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.userPage.ColorfulNickname;
import com.ralrelio.component.base.model.userPage.VipInfo;

import unnamed.JsonField;

public class RecommendFriendMessage extends MessageContent {

    @JsonField("name")
    public String name;
    @JsonField("uid")
    public long uid;
    @JsonField("gender")
    public int gender;
    @JsonField("vip_info")
    public VipInfo vipInfo;
    @JsonField("image")
    public String image;
    @JsonField("avatar_border")
    public String avatarBorder;
    @JsonField("birthday")
    public String birthday;
    @JsonField("color_name")
    public ColorfulNickname colorfulNickname;

    /**
     * Builds a message from profile values; an empty image is replaced by the default avatar, and
     * a null color leaves colorfulNickname unset.
     */
    public static RecommendFriendMessage obtain(String name, long uid, int gender, VipInfo vipInfo,
                                                String image, String avatarBorder, String birthday, ColorfulNickname color) {
        RecommendFriendMessage message = new RecommendFriendMessage();
        message.setContent(name, uid, gender, vipInfo, image, avatarBorder, birthday, color);
        return message;
    }

    private void setContent(String name, long uid, int gender, VipInfo vipInfo,
                            String image, String avatarBorder, String birthday, ColorfulNickname color) {
        this.name = name;
        this.uid = uid;
        this.gender = gender;
        this.vipInfo = vipInfo;
        this.image = image;
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to
        // defaultAvatarUrl. This works even though the field is declared below, because instance
        // field initialisers run before obtain calls setContent.
        if (TextUtils.isEmpty(image)) {
            this.image = defaultAvatarUrl;
        }
        this.avatarBorder = avatarBorder;
        this.birthday = birthday;
        // A null color is skipped rather than assigned; on a fresh instance the field is already
        // null, so the result is the same.
        if (color != null) {
            this.colorfulNickname = color;
        }
    }
    /**
     * Instance field, initialised per object; it is read both in setContent and lazily in
     * getImage.
     */
    public String defaultAvatarUrl = "http://www.app.example/css/share/user_default.png";

    public String getAvatarBorder() {
        return avatarBorder;
    }

    public String getBirthday() {
        return birthday;
    }

    public ColorfulNickname getColorfulNickname() {
        return colorfulNickname;
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    public int getGender() {
        return gender;
    }

    /**
     * Fills image lazily as well, because readFromParcel or JSON mapping can leave it null or
     * empty without going through setContent. The first such call writes the default back into the
     * field.
     */
    public String getImage() {
        if (TextUtils.isEmpty(image)) {
            image = defaultAvatarUrl;
        }
        return image;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getConversationStr() {
        // Returns a fixed label rather than any field of the card.
        return "[推荐好友]呐，就是这个人～";
    }

    public long getUid() {
        return uid;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    @Override
    public String toString() {
        return "RecommendFriendMessage{" +
                "name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", gender=" + gender +
                ", vipInfo=" + vipInfo +
                ", image='" + image + '\'' +
                ", avatarBorder='" + avatarBorder + '\'' +
                ", birthday='" + birthday + '\'' +
                ", colorName='" + colorfulNickname + '\'' +
                '}';
    }

    @Override
    public String getType() {
        // Type key for this content kind; each message class here returns its own distinct key.
        return "recommend_friend";
    }

    /**
     * Reads the superclass part first, then this class's fields in exactly the order writeToParcel
     * writes them. A change to one order must be mirrored in the other, or every later field is
     * read from the wrong position.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        uid = in.readLong();
        gender = in.readInt();
        // Nested parcelables need a class loader so their type can be found when unparcelled.
        vipInfo = in.readParcelable(VipInfo.class.getClassLoader());
        image = in.readString();
        avatarBorder = in.readString();
        birthday = in.readString();
        colorfulNickname = in.readParcelable(ColorfulNickname.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeLong(uid);
        dest.writeInt(gender);
        dest.writeParcelable(vipInfo, flags);
        dest.writeString(image);
        dest.writeString(avatarBorder);
        dest.writeString(birthday);
        dest.writeParcelable(colorfulNickname, flags);
    }

    /**
     * Makes an empty instance and fills it through readFromParcel, so defaultAvatarUrl is set but
     * image stays whatever was written, possibly null.
     */
    public static final Parcelable.Creator<RecommendFriendMessage> CREATOR = new Parcelable.Creator<RecommendFriendMessage>() {
        @Override
        public RecommendFriendMessage createFromParcel(Parcel source) {
            RecommendFriendMessage content = new RecommendFriendMessage();
            content.readFromParcel(source);
            return content;
        }

        @Override
        public RecommendFriendMessage[] newArray(int size) {
            return new RecommendFriendMessage[size];
        }
    };
}
