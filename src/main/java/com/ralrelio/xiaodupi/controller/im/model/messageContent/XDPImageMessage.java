/*
 * Image card message with image, text, height, width and url fields, which are filled from JSON
 * keys or a Parcel and are never set in code here. Its text doubles as the preview string. The
 * five fields are parcelled in one fixed order after the superclass part.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class XDPImageMessage extends MessageContent {

    @JsonField("image")
    public String image;

    @JsonField("text")
    public String text;

    @JsonField("height")
    public int height;

    @JsonField("width")
    public int width;

    @JsonField("url")
    public String url;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getConversationStr() {
        // The preview is the text field, so a message without text gives a null preview.
        return text;
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public String getType() {
        return "xdp_image";
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Reads image, text, height, width and url in the order writeToParcel writes them; height
     * comes before width in both, so swapping one side would exchange the two dimensions.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        image = in.readString();
        text = in.readString();
        height = in.readInt();
        width = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(image);
        dest.writeString(text);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(url);
    }

    /**
     * Builds an empty instance and fills every field from the parcel through readFromParcel.
     */
    public static final Parcelable.Creator<XDPImageMessage> CREATOR = new Parcelable.Creator<XDPImageMessage>() {
        @Override
        public XDPImageMessage createFromParcel(Parcel source) {
            XDPImageMessage content = new XDPImageMessage();
            content.readFromParcel(source);
            return content;
        }

        @Override
        public XDPImageMessage[] newArray(int size) {
            return new XDPImageMessage[size];
        }
    };
}
