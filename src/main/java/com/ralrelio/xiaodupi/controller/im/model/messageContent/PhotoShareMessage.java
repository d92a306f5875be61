/*
 * Chat message that shares a photo post, built for sending from a PhotoItemX and otherwise carried
 * as JSON and Parcel data. obtain reduces the post to one preview image, its text, flags for vote,
 * voice and share link, a link icon key with caption, and the message-board content map made by
 * MessageBoardMessage.generateContentMap. No preprocessing is needed, so prepareContent is empty.
 * The Parcel methods write and read the fields in one fixed order after the base class's fields,
 * with the content map as a typed list of ContentMap.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.ContentMap;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

public class PhotoShareMessage extends MessageContent {
    public static final Creator<PhotoShareMessage> CREATOR = new Creator<PhotoShareMessage>(){

        @Override
        public PhotoShareMessage createFromParcel(Parcel source) {
            PhotoShareMessage model = new PhotoShareMessage();
            model.readFromParcel(source);
            return model;
        }

        @Override
        public PhotoShareMessage[] newArray(int size) {
            return new PhotoShareMessage[size];
        }
    };
    @Override
    public String getType() {
        return "photo_share";
    }

    @JsonField("photo_id")
    public String photoId;
    @JsonField("nickname")
    public String nickname;
    @JsonField("image")
    public String image;
    @JsonField("text")
    public String text;
    @JsonField("has_vote")
    public boolean vote;
    @JsonField("voice")
    public boolean voice;
    @JsonField("has_url")
    public boolean hasUrl;
    @JsonField("link_image")
    public String linkImage;
    @JsonField("link_content")
    public String linkContent;
    /**
     * Starts as an empty list, but obtain replaces it with null when the post has no message
     * board.
     */
    @JsonField("content_map")
    public List<ContentMap> contentMap = new ArrayList<>();


    @Override
    public String getConversationStr() {
        // Fixed conversation-list preview, the same for every shared post.
        return "[分享动态]快来围观一下吧";
    }

    public static PhotoShareMessage obtain(PhotoItemX photoItemX) {
        PhotoShareMessage model = new PhotoShareMessage();
        String imageUrl;
        // Preview image precedence: an emotion's URL first, then the small version of the first
        // attached image, otherwise an empty string when there are no images.
        if (photoItemX.getContent().getEmotion() != null) {
            imageUrl = photoItemX.getContent().getEmotion().getUrl();
        } else if (photoItemX.getContent().getImage() == null || photoItemX.getContent().getImage().size() <= 0) {
            imageUrl = "";
        } else {
            imageUrl = photoItemX.getContent().getImage().get(0).getSmallImage();
        }
        String text = photoItemX.getContent().getText();
        boolean vote = (photoItemX.getContent().getVote() != null);
        // voice is always false for messages built here.
        boolean voice = false;
        boolean hasUrl = photoItemX.getContent().getShareInfo() != null;
        String linkImage = "";
        String linkContent = "";

        // Link icon and caption are set only for posts without a vote whose share type is "friend"
        // or "emotion"; any other type, or a vote, leaves both empty, while hasUrl still follows
        // whether share info exists at all.
        if (!vote && photoItemX.getContent().getShareInfo() != null) {
            switch (photoItemX.getContent().getShareInfo().getType()) {
                case "friend": {
                    linkImage = "local_share_friend";
                    linkContent = "宣传了一个好友";
                    break;
                }
                case "emotion": {
                    linkImage = "local_share_emotion";
                    linkContent = "宣传了表情商店";
                    break;
                }
            }
        }
        // Stays null when the post has no message board.
        List<ContentMap> contentMapArray = null;
        if (photoItemX.getContent().getMessageBoard() != null) {
            contentMapArray = MessageBoardMessage.generateContentMap(photoItemX.getContent().getMessageBoard().getMessageBoardContentList());
        }
        model.setContent(
                photoItemX.getId(),
                photoItemX.getUser().nickName,
                imageUrl,
                text,
                vote,
                voice,
                hasUrl,
                linkImage,
                linkContent,
                contentMapArray
        );
        return model;
    }

    /**
     * Assigns all ten fields; contentMap takes the list reference passed in, which may be null.
     */
    private void setContent(
            String photoId,
            String nickname,
            String image,
            String text,
            boolean vote,
            boolean voice,
            boolean hasUrl,
            String linkImage,
            String linkContent,
            List<ContentMap> contentMap) {
        this.photoId = photoId;
        this.nickname = nickname;
        this.image = image;
        this.text = text;
        this.vote = vote;
        this.voice = voice;
        this.hasUrl = hasUrl;
        this.linkImage = linkImage;
        this.linkContent = linkContent;
        this.contentMap = contentMap;

    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        photoId = source.readString();
        nickname = source.readString();
        image = source.readString();
        text = source.readString();
        vote = (source.readByte() != 0);
        voice = (source.readByte() != 0);
        hasUrl = (source.readByte() != 0);
        linkImage = source.readString();
        linkContent = source.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null content
        // map survives the round trip.
        contentMap = source.createTypedArrayList(ContentMap.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(photoId);
        dest.writeString(nickname);
        dest.writeString(image);
        dest.writeString(text);
        dest.writeByte(vote ? (byte) 1 : (byte) 0);
        dest.writeByte(voice ? (byte) 1 : (byte) 0);
        dest.writeByte(hasUrl ? (byte) 1 : (byte) 0);
        dest.writeString(linkImage);
        dest.writeString(linkContent);
        dest.writeTypedList(contentMap);
    }

    @Override
    public String toString() {
        return "PhotoShareMessage{" +
                "photoId='" + photoId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", image='" + image + '\'' +
                ", text='" + text + '\'' +
                ", vote=" + vote +
                ", voice=" + voice +
                ", hasUrl=" + hasUrl +
                ", linkImage='" + linkImage + '\'' +
                ", linkContent='" + linkContent + '\'' +
                ", contentMap=" + contentMap +
                '}';
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        // Returns an empty string instead of null for a missing or empty text.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public boolean isVote() {
        return vote;
    }

    public boolean isVoice() {
        return voice;
    }

    public boolean isHasUrl() {
        return hasUrl;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public List<ContentMap> getContentMap() {
        return contentMap;
    }
}
