/*
 * Chat message content describing a red packet: its id, sender uid, packet type string and whether
 * it has been received. obtain fills the first three fields. isReceived starts false and changes
 * only through setReceived or when it is read from JSON or a parcel. Fields go into and out of a
 * Parcel in one fixed order, with the boolean stored as a single byte.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class SendRedPacketMessage extends MessageContent {
    @JsonField("packet_id")
    public long packetId;
    @JsonField("send_uid")
    public long sendUid;
    @JsonField("packet_type")
    public String packetType;
    @JsonField("is_received")
    public boolean isReceived;

    /**
     * isReceived is not set here, so a newly built packet starts as not received.
     */
    public static SendRedPacketMessage obtain(long packetId, long sendUid, String packetType) {
        SendRedPacketMessage message = new SendRedPacketMessage();
        message.setContent(packetId, sendUid, packetType);
        return message;
    }

    private void setContent(long packetId, long sendUid, String packetType) {
        this.packetId = packetId;
        this.sendUid = sendUid;
        this.packetType = packetType;
    }

    public void setReceived(boolean received) {
        isReceived = received;
    }

    public boolean isReceived() {
        return isReceived;
    }

    @Override
    public String getConversationStr() {
        return "[发出了一个芝士红包]";
    }

    /**
     * Alternative label to getConversationStr; it is not an override, so a caller has to choose
     * between the two itself.
     */
    public String getMineConversationStr() {
        return "[收到了一个芝士红包]";
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    public long getPacketId() {
        return packetId;
    }

    public long getSendUid() {
        return sendUid;
    }

    public String getPacketType() {
        return packetType;
    }

    @Override
    public String getType() {
        return "send_red_packet";
    }

    @Override
    public String toString() {
        return "SendRedPacketMessage{" +
                "packetId=" + packetId +
                ", sendUid=" + sendUid +
                ", packetType='" + packetType + '\'' +
                ", isReceived=" + isReceived +
                '}';
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        packetId = in.readLong();
        sendUid = in.readLong();
        packetType = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isReceived = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(packetId);
        dest.writeLong(sendUid);
        dest.writeString(packetType);
        dest.writeByte((byte) (isReceived ? 1 : 0));
    }

    /**
     * Rebuilds an instance via readFromParcel, so the received flag survives the round trip.
     */
    public static final Parcelable.Creator<SendRedPacketMessage> CREATOR = new Parcelable.Creator<SendRedPacketMessage>() {
        @Override
        public SendRedPacketMessage createFromParcel(Parcel source) {
            SendRedPacketMessage content = new SendRedPacketMessage();
            content.readFromParcel(source);
            return content;
        }

        @Override
        public SendRedPacketMessage[] newArray(int size) {
            return new SendRedPacketMessage[size];
        }
    };
}
