/*
 * Placeholder content for message types this client does not recognise. It carries no fields of
 * its own, needs no preparation and returns a fixed prompt as its preview. CREATOR rebuilds it
 * through the inherited readFromParcel.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

public class UnknownMessage extends MessageContent {
    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {
    }

    @Override
    public String getConversationStr() {
        // Fixed prompt, returned whatever the incoming message held.
        return "请小主升级到最新版本查看哦~";
    }


    @Override
    public String getType() {
        return "unknown";
    }

    public static final Parcelable.Creator<UnknownMessage> CREATOR = new Parcelable.Creator<UnknownMessage>() {
        @Override
        public UnknownMessage createFromParcel(Parcel source) {
            UnknownMessage content = new UnknownMessage();
            content.readFromParcel(source);
            return content;
        }

        @Override
        public UnknownMessage[] newArray(int size) {
            return new UnknownMessage[size];
        }
    };
}
