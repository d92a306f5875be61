/*
 * Carries a gift sent in a chat: its id, name, image, zip link, level and send id, plus optional
 * mention data. Instances are built through obtain, which fills the fields and, when a mention id
 * is given, wraps it in a single-user MentionedInfo. prepareContent later sets the inherited
 * isMentionMe flag by comparing that info with the current user id. Parceling writes the parent's
 * fields first and then this class's fields in a fixed order that readFromParcel must mirror.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.gift;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.common.MentionedInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;
import unnamed.ImHandlerStub;

public class GiftMessage extends MessageContent {
    @JsonField("gift_id")
    public int giftId;
    @JsonField("name")
    public String name;
    @JsonField("image")
    public String image;
    @JsonField("level")
    public int level;
    @JsonField("send_id")
    public long sendId;
    @JsonField("zip")
    public String zipUrl;

    @JsonField("mentioned_info")
    public MentionedInfo mentionedInfo;

    /**
     * Builds a gift with no mention by passing the -1 sentinel as mentionId.
     */
    public static GiftMessage obtain(int giftId, String name, String image, String zipUrl, int level, long round) {
        return obtain(giftId, name, image, zipUrl, level, round, -1);
    }

    public static GiftMessage obtain(int giftId, String name, String image, String zipUrl, int level, long round, long mentionId) {
        GiftMessage content = new GiftMessage();
        content.setContent(giftId, name, image, zipUrl, level, round, mentionId);
        return content;
    }

    /**
     * The round argument is stored as sendId.
     */
    private void setContent(int giftId, String name, String image, String zipUrl, int level, long round, long mentionId) {
        this.giftId = giftId;
        this.name = name;
        this.image = image;
        this.level = level;
        this.sendId = round;
        this.zipUrl = zipUrl;
        // A value of -1 means no mention and leaves mentionedInfo null. Any other value, for
        // example 42, becomes a type-1 MentionedInfo holding the list [42].
        if (mentionId != -1) {
            List<Long> uids = new ArrayList<>();
            uids.add(mentionId);
            mentionedInfo = MentionedInfo.obtain(1, uids);
        }
    }

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public long getSendId() {
        return sendId;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    @Override
    public String getConversationStr() {
        return "[送手信]";
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    /**
     * Sets the mention flag through checkMention, so the result depends on the user id available
     * at the time of this call.
     */
    @Override
    public void prepareContent() {
        checkMention();
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    /**
     * Leaves isMentionMe unchanged when there is no mention info. Type 0 marks the message as
     * mentioning the user without checking ids. Any other type needs the current user id to be
     * non-empty and to equal one of the listed uids as a string. For example, uids [42] with user
     * id "42" sets the flag, while user id "7" or an empty id returns without setting it.
     */
    private void checkMention() {
        if (mentionedInfo != null) {
            if (mentionedInfo.getMentionedType() != 0) {
                String uid = ImHandlerStub.getOrInitUserId();
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                boolean legalUid = false;
                for (Long uidItem : mentionedInfo.getUids()) {
                    if (String.valueOf(uidItem).equals(uid)) {
                        legalUid = true;
                        break;
                    }
                }
                if (!legalUid) {
                    return;
                }
            }
            isMentionMe = true;
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.giftId = source.readInt();
        this.name = source.readString();
        this.image = source.readString();
        this.level = source.readInt();
        this.sendId = source.readLong();
        this.zipUrl = source.readString();
        // Passes MentionedInfo's class loader so the nested parcelable can be recreated; a null
        // written on the other side comes back as null.
        this.mentionedInfo = source.readParcelable(MentionedInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(giftId);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(level);
        dest.writeLong(sendId);
        dest.writeString(zipUrl);
        dest.writeParcelable(mentionedInfo, flags);
    }

    @Override
    public String getType() {
        return "gift";
    }

    @Override
    public String toString() {
        return "GiftMessage{" +
                "giftId=" + giftId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", level=" + level +
                ", sendId='" + sendId + '\'' +
                ", zip='" + zipUrl + '\'' +
                '}';
    }

    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            GiftMessage giftMessage = new GiftMessage();
            giftMessage.readFromParcel(source);
            return giftMessage;
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };
}
