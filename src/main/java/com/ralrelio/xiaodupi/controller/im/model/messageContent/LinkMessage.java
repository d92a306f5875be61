/*
 * Link-share chat message holding a title, a thumbnail image URL and a target URL, mapped to the
 * JSON keys title, thumb_image and url. It needs no preprocessing, so prepareContent does nothing
 * and isPreprocessed always returns true. obtain builds one from the three values for sending, and
 * the Parcel methods put the three strings after the base class's fields in a fixed order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import unnamed.JsonField;

public class LinkMessage extends MessageContent {
    public static final Creator<LinkMessage> CREATOR = new Creator<LinkMessage>() {
        @Override
        public LinkMessage createFromParcel(Parcel source) {
            LinkMessage model = new LinkMessage();
            model.readFromParcel(source);
            return model;
        }

        @Override
        public LinkMessage[] newArray(int size) {
            return new LinkMessage[size];
        }
    };

    @Override
    public String getType() {
        return "link";
    }

    @JsonField("title")
    public String shareTitle;
    @JsonField("thumb_image")
    public String shareImage;
    @JsonField("url")
    public String shareUrl;

    @Override
    public String getConversationStr() {
        // Conversation-list preview: the "[链接]" tag followed directly by the title.
        return "[链接]" + shareTitle;
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    public static LinkMessage obtain(String shareTitle, String shareImage, String shareUrl) {
        LinkMessage model = new LinkMessage();
        model.setContent(shareTitle, shareImage, shareUrl);
        return model;
    }

    private void setContent(String shareTitle, String shareImage, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareImage = shareImage;
        this.shareUrl = shareUrl;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Must read in the same order writeToParcel writes: title, image, URL.
        shareTitle = source.readString();
        shareImage = source.readString();
        shareUrl = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shareTitle);
        dest.writeString(shareImage);
        dest.writeString(shareUrl);
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
