/*
 * Abstract base for chat message contents that ties a wire type string to a concrete subclass and
 * keeps the raw JSON next to the parsed fields. Incoming data goes through fromJsonString, which
 * picks the class with getClass, parses, records the raw type and JSON, then calls the subclass's
 * prepareContent. Outgoing content is turned back into rawType and rawContent by
 * generateRawTypeAndContent, and the forbiddenHour and isSelfOnly setters re-serialize so
 * rawContent follows the changed field. Subclasses call super first in both Parcel methods, so
 * these base fields lead the stream.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;

import unnamed.JsonField;
import unnamed.JsonParser;
import unnamed.Logger2;
import unnamed.TimeFormatter;

public abstract class MessageContent implements Parcelable {
    public static int ILLEGAL_STATUS_UNKNOW = 0;
    public static int ILLEGAL_STATUS_ILLEGAL = 1;
    public static int ILLEGAL_STATUS_SEXY = 2;
    public static int ILLEGAL_STATUS_NORMAL = -1;

    /**
     * JSON this content was parsed from or serialized to, kept in step with the fields by the
     * methods below.
     */
    public String rawContent;
    public String rawType; // rawContent的Type
    @JsonField("is_self_only")
    public int isSelfOnly;
    @JsonField("forbidden_hour")
    public int forbiddenHour;

    public boolean isMentionMe;

    public String timestamp;

    /**
     * Returns an UnknownMessage when either input is null or the parser yields null; an unlisted
     * type string parses as UnknownMessage through getClass. prepareContent runs only after
     * rawContent and rawType are set.
     */
    public static MessageContent fromJsonString(String rawType, String rawContent) {
        if (rawContent == null || rawType == null) {
            return new UnknownMessage();
        } else {
            MessageContent content = JsonParser.getInstance().fromJson(rawContent, MessageContent.getClass(rawType));
            if (content == null) {
                return new UnknownMessage();
            }
            content.rawContent = rawContent;
            content.rawType = rawType;

            content.prepareContent();

            return content;
        }
    }

    /**
     * Null and any type not listed map to UnknownMessage, so a new message type needs a case here
     * before it can be parsed.
     */
    public static Class<? extends MessageContent> getClass(String type) {
        if (type == null) {
            return UnknownMessage.class;
        }
        switch (type) {
            case "text":
                return TextMessage.class;
            case "image":
                return ImageMessage.class;
            case "voice":
                return VoiceMessage.class;
            case "link":
                return LinkMessage.class;
            case "birthday":
                return BirthdayMessage.class;
            case "discussion_notify":
                return DiscussionNotifyMessage.class;
            case "command":
                return CommandMessage.class;
            case "emotion":
                return EmotionMessage.class;
            case "photo_share":
                return PhotoShareMessage.class;
            case "gift":
                return GiftMessage.class;
            case "receive_red_packet":
                return ReceiveRedPacketMessage.class;
            case "send_red_packet":
                return SendRedPacketMessage.class;
            case "recommend_friend":
                return RecommendFriendMessage.class;
            case "message_board":
                return MessageBoardMessage.class;
            default:
                return UnknownMessage.class;
        }
    }

    public abstract String getType();

    public abstract void prepareContent();

    public void generateRawTypeAndContent() {
        this.rawType = getType();
        try {
            // Cleared first so that if toJson throws OutOfMemoryError, which is caught and logged,
            // rawContent is left empty instead of holding the earlier JSON.
            this.rawContent = "";
            this.rawContent = JsonParser.getInstance().toJson(this);
        } catch (OutOfMemoryError e) {
            Logger2.log("MessageContent OutOfMemoryError error " + e + " " + getType());
        }
        // An existing timestamp is kept; only an empty or null one is set, to TimeFormatter.now()
        // divided by 1000 as a decimal string.
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = String.valueOf(TimeFormatter.now() / 1000);
        }
    }

    /**
     * 会话列表显示信息
     */
    public abstract String getConversationStr();

    public boolean isPreprocessed() {
        return true;
    }

    public boolean isDirectSetReadMessage() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getForbiddenHour() {
        return forbiddenHour;
    }

    public void setForbiddenHour(int forbiddenHour) {
        this.forbiddenHour = forbiddenHour;
        this.rawContent = "";
        this.rawContent = JsonParser.getInstance().toJson(this);
    }

    public boolean isSelfOnly() {
        // Stored as an int for JSON; only the value 1 counts as true.
        return isSelfOnly == 1;
    }

    public void setIsSelfOnly(boolean selfOnly) {
        isSelfOnly = selfOnly ? 1 : 0;
        this.rawContent = "";
        this.rawContent = JsonParser.getInstance().toJson(this);
    }
    public boolean isMentionMe() {
        return isMentionMe;
    }

    public void readFromParcel(Parcel source) {
        // Read order must mirror writeToParcel exactly: type, raw JSON, mention flag as 1 or 0,
        // timestamp, self-only int.
        rawType = source.readString();
        rawContent = source.readString();
        isMentionMe = source.readInt() == 1;
        timestamp = source.readString();
        isSelfOnly = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawType);
        dest.writeString(rawContent);
        dest.writeInt(isMentionMe ? 1 : 0);
        dest.writeString(timestamp);
        dest.writeInt(isSelfOnly);
    }

    public String getRawContent() {
        return rawContent;
    }

    public String getRawType() {
        return rawType;
    }
}
