/*
 * Control message content with content type "command". It names a command type, with known values
 * kept in the TYPE_ constants, and the id of the message the command targets, plus an optional
 * untyped content map. It has no conversation preview and counts as preprocessed. Parcelling
 * writes the base MessageContent fields, then type, messageId and content, in that order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import unnamed.JsonField;

public class CommandMessage extends MessageContent {
    public static final String TYPE_IMAGE_SEXY = "image_sexy";
    public static final String TYPE_RECALL = "recall";
    public static final String TYPE_MODIFY_MESSAGE = "modify_message";
    public static final String TYPE_DELETE_WHISPER = "delete_whisper";

    @JsonField(value = "type")
    public String type;

    @JsonField(value = "message_id")
    public String messageId;

    /**
     * A raw HashMap, so neither keys nor values are type-checked. obtain leaves it null.
     */
    @JsonField(value = "content")
    public HashMap content;

    /**
     * Builds a command aimed at an existing message. For example, obtain(TYPE_RECALL, "m1") gives
     * command type "recall", messageId "m1" and a null content map.
     */
    public static CommandMessage obtain(String commandType, String messageId) {
        CommandMessage message = new CommandMessage();
        message.setCommandType(commandType);
        message.setMessageId(messageId);
        return message;
    }

    @Override
    public String getConversationStr() {
        // Returns null rather than preview text, so any caller that shows previews has to handle
        // null for this content.
        return null;
    }

    @Override
    public String getType() {
        return "command";
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    /**
     * Reads the field mapped to JSON key "type". This is distinct from getType(), which always
     * returns "command".
     */
    public String getCommandType() {
        return type;
    }

    public HashMap getContent() {
        return content;
    }

    public void setCommandType(String commandType) {
        this.type = commandType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        type = in.readString();
        messageId = in.readString();
        // content is read last, mirroring writeMap at the end of writeToParcel. readHashMap
        // resolves the map's values with the class loader passed here.
        content = in.readHashMap(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeString(this.messageId);
        dest.writeMap(this.content);
    }

    public static final Parcelable.Creator<CommandMessage> CREATOR = new Parcelable.Creator<CommandMessage>() {

        @Override
        public CommandMessage createFromParcel(Parcel source) {
            CommandMessage message = new CommandMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public CommandMessage[] newArray(int size) {
            return new CommandMessage[size];
        }
    };
}
