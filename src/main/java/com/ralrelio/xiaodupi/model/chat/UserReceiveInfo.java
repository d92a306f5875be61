package com.ralrelio.xiaodupi.model.chat;

import unnamed.JsonField;

/**
 * What the current user took from a red packet (user_receive_info / receive_info).
 */
public class UserReceiveInfo {
    @JsonField("receive_gold")
    public String receiveGold;

    public String getReceiveGold() {
        return receiveGold;
    }
}
