/*
 * Message content for a sticker (emotion), with content type "emotion". It holds the display text,
 * image URL, emotion kind, pixel width and height, and a numeric store id. obtain builds one from
 * an EmojiInfo, JSON uses the JsonField keys, and parcelling moves the six fields after the base
 * MessageContent fields in a fixed order. The weight accessors keep no value.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import unnamed.JsonField;

public class EmotionMessage extends MessageContent {
    @JsonField(value = "text")
    public String text;
    @JsonField(value = "url")
    public String url;
    @JsonField(value = "type")
    public String emotionType;
    @JsonField(value = "width")
    public int width;
    @JsonField(value = "height")
    public int height;
    @JsonField(value = "store_id")
    public long storeId;

    /**
     * Copies name, url, type, size and id from emotionInfo. getId() must be a decimal number
     * string, or Long.parseLong throws NumberFormatException.
     */
    public static EmotionMessage obtain(EmojiInfo emotionInfo) {
        EmotionMessage message = new EmotionMessage();

        message.setText(emotionInfo.getName());
        message.setUrl(emotionInfo.getUrl());
        message.setEmotionType(emotionInfo.getType());
        message.setWidth(emotionInfo.getWidth());
        message.setHeight(emotionInfo.getHeight());
        message.setStoreId(Long.parseLong(emotionInfo.getId()));

        // If either dimension is 0, both are replaced from the URL's query. For example, a URL
        // ending in ?width=120&height=80 gives a 120 by 80 size. A missing parameter makes
        // Integer.valueOf(null) throw NumberFormatException.
        if (message.width == 0 || message.height == 0) {
            Uri uri = Uri.parse(message.getUrl());
            message.width = Integer.valueOf(uri.getQueryParameter("width"));
            message.height = Integer.valueOf(uri.getQueryParameter("height"));
        }

        return message;
    }

    @Override
    public String getType() {
        return "emotion";
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public String getConversationStr() {
        // Text "smile" gives the preview "[smile]". A null text falls back to "[表情]".
        return text != null ? ("[" + text + "]") : "[表情]";
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmotionType() {
        return emotionType;
    }

    public void setEmotionType(String emotionType) {
        this.emotionType = emotionType;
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

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    /**
     * Always returns "0". setWeight below discards its argument, and no weight field exists.
     */
    public String getWeight() {
        return "0";
    }

    public void setWeight(String weight) {

    }

    @Override
    public String toString() {
        // Lists only this class's six fields; base MessageContent fields are not included.
        return "EmotionMessage{" +
                "text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", emotionType='" + emotionType + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", storeId=" + storeId +
                '}';
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Reads base fields first, then text, url, emotionType, width, height and storeId. These
        // must match writeToParcel one for one, including the int versus long types.
        super.readFromParcel(in);
        text = in.readString();
        url = in.readString();
        emotionType = in.readString();
        width = in.readInt();
        height = in.readInt();
        storeId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(emotionType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(storeId);
    }

    public static final Parcelable.Creator<EmotionMessage> CREATOR = new Parcelable.Creator<EmotionMessage>() {

        @Override
        public EmotionMessage createFromParcel(Parcel source) {
            // The object starts empty, so every field value comes from the parcel through
            // readFromParcel.
            EmotionMessage message = new EmotionMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public EmotionMessage[] newArray(int size) {
            return new EmotionMessage[size];
        }
    };
}
