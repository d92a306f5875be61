/*
 * Chat text message with optional mention info and a chat bubble style. obtain builds an outgoing
 * message and copies the bubble from the current user's page model when one is loaded. On
 * prepareContent, checkMention decides whether the message mentions the local user, either through
 * an all-members mention or by listing the user's id, and sets the inherited isMentionMe flag.
 * Content, hint type, mentions and bubble are written to and read from a Parcel in the same order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.userPage.UserPageModel;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.common.MentionedInfo;

import unnamed.ImHandlerStub;
import unnamed.JsonField;
import unnamed.UserUtils;

public class TextMessage extends MessageContent {
    @JsonField("content")
    public String content;
    @JsonField("hint_type")
    public int hintType;
    @JsonField("mentioned_info")
    public MentionedInfo mentionedInfo;
    @JsonField("bubble")
    public Bubble bubble;

    /**
     * Empty constructor used by CREATOR, which fills the fields afterwards through readFromParcel.
     */
    public TextMessage() {
    }


    public static TextMessage obtain(String content) {
        return obtain(content, null);
    }

    /**
     * Reads the user page LiveData's current value once. If no page model is loaded yet, or it has
     * no bubble, bubble stays null. A null mentionedInfo likewise leaves that field null.
     */
    public static TextMessage obtain(String content, MentionedInfo mentionedInfo) {
        UserPageModel userPageModel = UserUtils.INSTANCE.getUserPageLiveData().getValue();
        TextMessage textMessage = new TextMessage();
        textMessage.setContent(content);
        if (mentionedInfo != null) {
            textMessage.setMentionedInfo(mentionedInfo);
        }
        if (userPageModel != null && userPageModel.getBubble() != null) {
            Bubble bubble = Bubble.obtain(userPageModel.getBubble());
            textMessage.setBubble(bubble);
        }
        return textMessage;
    }

    public Bubble getBubble() {
        return bubble;
    }

    public void setBubble(Bubble bubble) {
        this.bubble = bubble;
    }

    public String getContent() {
        return content;
    }

    public int getHintType() {
        return hintType;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    @Override
    public String getConversationStr() {
        // The raw text is the preview, so a null content gives a null preview.
        return content;
    }

    @Override
    public String getType() {
        return "text";
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    /**
     * The only type here whose prepareContent does work: it recomputes the mention flag from
     * mentionedInfo.
     */
    @Override
    public void prepareContent() {
        checkMention();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /**
     * Assigns isMentionMe only to true and never back to false, so an earlier true value is kept.
     */
    private void checkMention() {
//        确认mentionInfo不为空
        if (mentionedInfo != null) {
//            若at类型不是所有人,再确认有没有at到自己
            if (mentionedInfo.getMentionedType() != 0) {
                // If the local user id cannot be obtained, returns without setting the flag, so a
                // targeted mention is treated as not aimed at this user.
                String uid = ImHandlerStub.getOrInitUserId();
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                boolean hasMentionedMe = false;
                for (Long mentionedUid : mentionedInfo.getUids()) {
                    // The listed uids are Longs and the local id is a String, so each uid is
                    // turned into its decimal string before comparing. For example, 10086L becomes
                    // "10086" and matches a local id of "10086". A null entry becomes "null" and
                    // never matches a numeric id.
                    if (String.valueOf(mentionedUid).equals(uid)) {
                        hasMentionedMe = true;
                        break;
                    }
                }
                if (!hasMentionedMe) {
                    return;
                }
            }
//            确认至少@全体成员或@我;
            isMentionMe = true;
        }
    }

    /**
     * Order must match writeToParcel: the superclass part, then content, hintType, mentionedInfo
     * and bubble.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        content = in.readString();
        hintType = in.readInt();
        mentionedInfo = in.readParcelable(MentionedInfo.class.getClassLoader());
        bubble = in.readParcelable(Bubble.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeInt(this.hintType);
        dest.writeParcelable(this.mentionedInfo, flags);
        dest.writeParcelable(this.bubble, flags);
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            TextMessage content = new TextMessage();
            content.readFromParcel(source);
            return content;
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
