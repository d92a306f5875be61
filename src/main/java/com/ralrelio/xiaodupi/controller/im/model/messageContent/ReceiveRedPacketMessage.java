/*
 * Notice that one user claimed a red packet sent by another, identified by sender and receiver uid
 * and nickname, packet type and a finish flag. Besides the fixed conversation preview it builds
 * viewpoint-dependent text by comparing both uids with the caller's uid. It needs no
 * preprocessing, and its Parcel fields follow the base class's in a fixed order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import unnamed.JsonField;

/**
 * 自定义红包领取消息:
 */
public class ReceiveRedPacketMessage extends MessageContent {

    public static final Creator<ReceiveRedPacketMessage> CREATOR = new Creator<ReceiveRedPacketMessage>() {
        @Override
        public ReceiveRedPacketMessage createFromParcel(Parcel source) {
            ReceiveRedPacketMessage model = new ReceiveRedPacketMessage();
            model.readFromParcel(source);
            return model;
        }

        @Override
        public ReceiveRedPacketMessage[] newArray(int size) {
            return new ReceiveRedPacketMessage[size];
        }
    };

    @JsonField("send_uid")
    public long sendUid;
    @JsonField("send_nickname")
    public String sendNickname;
    @JsonField("receive_uid")
    public long receiveUid;
    @JsonField("receive_nickname")
    public String receiveNickname;
    @JsonField("packet_type")
    public String packetType;
    @JsonField("is_finish")
    public int isFinish;

    @Override
    public String getType() {
        return "receive_red_packet";
    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public String getConversationStr() {
        return "[收到红包消息]";
    }

    public String getConversationStr(int lotteryDoneStatus, long myUid) {
        // The "your packet has been fully claimed" text appears only when lotteryDoneStatus and
        // isFinish are both 1 and the viewer sent the packet; every other case falls back to the
        // receive text.
        if (lotteryDoneStatus == 1 && isFinish == 1 && myUid == sendUid) {
            return "你的红包被领完啦";
        } else {
            return getReceiveStr(myUid);
        }
    }

    public String getReceiveStr(long myUid) {
        // Receiver is "你" (you) when it is the viewer, else their nickname; sender is "自己" (self)
        // when the viewer both sent and received, "你" when the viewer only sent, else the sender's
        // nickname. Example: myUid 5, sendUid 5, receiveUid 9 with receiveNickname "alpha" gives
        // "alpha领取了你的红包"; with receiveUid also 5 it gives "你领取了自己的红包".
        return String.format("%s领取了%s的红包", receiveUid == myUid ? "你" : receiveNickname, sendUid == myUid ? (receiveUid == myUid ? "自己" : "你") : sendNickname);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Must match writeToParcel's order: sender uid and nickname, receiver uid and nickname,
        // packet type, finish flag.
        sendUid = source.readLong();
        sendNickname = source.readString();
        receiveUid = source.readLong();
        receiveNickname = source.readString();
        packetType = source.readString();
        isFinish = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(sendUid);
        dest.writeString(sendNickname);
        dest.writeLong(receiveUid);
        dest.writeString(receiveNickname);
        dest.writeString(packetType);
        dest.writeInt(isFinish);
    }

    public long getSendUid() {
        return sendUid;
    }

    public String getSendNickname() {
        return sendNickname;
    }

    public long getReceiveUid() {
        return receiveUid;
    }

    public String getReceiveNickname() {
        return receiveNickname;
    }

    public String getPacketType() {
        return packetType;
    }

    public int getIsFinish() {
        return isFinish;
    }

    @Override
    public String toString() {
        return "ReceiveRedPacketMessage{" +
                "sendUid=" + sendUid +
                ", sendNickname='" + sendNickname + '\'' +
                ", receiveUid=" + receiveUid +
                ", receiveNickname='" + receiveNickname + '\'' +
                ", packetType='" + packetType + '\'' +
                ", isFinish=" + isFinish +
                '}';
    }
}
