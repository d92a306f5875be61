package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.base.UserInfo;

import unnamed.JsonField;

/**
 * A chat red packet (red_packet_info of chsFriend/getChatRedPacketInfo and getRedPacketRecord):
 * its sender, gold and count, how many were taken, and the chat type it was sent in
 * (private_chat, discussion_chat or association_chat).
 */
public class RedPacketInfo {
    @JsonField("id")
    public String packetId;
    @JsonField("user_info")
    public UserInfo userInfo;
    @JsonField("gold")
    public int gold;
    @JsonField("num")
    public int num;
    @JsonField("receive_num")
    public int receiveNum;
    @JsonField("type")
    public String type;

    public String getPacketId() {
        return packetId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getGold() {
        return gold;
    }

    public int getNum() {
        return num;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public String getType() {
        return type;
    }
}
