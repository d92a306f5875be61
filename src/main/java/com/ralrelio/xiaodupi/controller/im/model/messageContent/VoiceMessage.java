/*
 * Voice chat message holding a remote URL, a duration, a local file path and an optional bubble
 * style. obtain builds an outgoing message from a local recording, so remoteUrl starts empty and
 * isPreprocessed reports false until setRemoteUrl supplies one. localPath has no JsonField
 * annotation, so it travels only in the Parcel. All four fields are written to and read from the
 * Parcel in the same order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.component.base.model.userPage.UserPageModel;

import unnamed.JsonField;
import unnamed.UserUtils;

public class VoiceMessage extends MessageContent {
    @JsonField("voice")
    //    语音的网络地址
    public String remoteUrl;

    @JsonField("time")
    //    语音时长
    public int duration;

    //语音在本地保存的地址
    public String localPath;

    @JsonField("bubble")
    public Bubble bubble;

    /**
     * Scans the user's decoration items for entries of type bubble that have an id other than "0"
     * and a non-null detail. If several match, each one replaces the bubble set before it, so the
     * last match wins. With no loaded page model, the message has no bubble.
     */
    public static VoiceMessage obtain(String localPath, int duration) {
        UserUtils instance = UserUtils.INSTANCE;
        UserPageModel userPageModel = instance.getUserPageLiveData().getValue();
        VoiceMessage voiceMessage = new VoiceMessage();
        voiceMessage.setLocalPath(localPath);
        voiceMessage.setDuration(duration);
        if (userPageModel != null) {
            for (HomeDecorationItem homeDecorationItem : userPageModel.getDecorationItems()) {
                if (TextUtils.equals(homeDecorationItem.getType(), "bubble") && (!TextUtils.equals(homeDecorationItem.getId(), "0") && homeDecorationItem.getDecorationDetail() != null)) {
                    Bubble bubble = Bubble.obtain(homeDecorationItem.getDecorationDetail());
                    voiceMessage.setBubble(bubble);
                }
            }
        }
        return voiceMessage;
    }
    public Bubble getBubble() {
        return bubble;
    }

    public void setBubble(Bubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public boolean isPreprocessed() {
        // Readiness depends only on the remote URL: a null or empty value means not yet
        // preprocessed, as happens right after obtain.
        return !TextUtils.isEmpty(remoteUrl);
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public String getConversationStr() {
        return "[语音]";
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns false; among the types here, only this one overrides the method.
     */
    @Override
    public boolean isDirectSetReadMessage() {
        return false;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    @Override
    public String getType() {
        return "voice";
    }

    /**
     * Reads remoteUrl, duration, localPath and bubble after the superclass part, in the same order
     * that writeToParcel writes them.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        remoteUrl = in.readString();
        duration = in.readInt();
        localPath = in.readString();
        bubble = in.readParcelable(Bubble.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(remoteUrl);
        dest.writeInt(duration);
        dest.writeString(localPath);
        dest.writeParcelable(bubble, flags);
    }

    public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            VoiceMessage content = new VoiceMessage();
            content.readFromParcel(source);
            return content;
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
