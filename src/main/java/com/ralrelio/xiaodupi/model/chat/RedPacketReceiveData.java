/*
 * Carries one row of a red packet's takings, filled through its JsonField keys: who took it, the
 * gold and the time kept as the strings the server sent, and the is_lucky flag, also kept as a
 * string.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import unnamed.JsonField;

/**
 * One taking of a chat red packet, a row of chsFriend/getRedPacketRecord.
 */
public class RedPacketReceiveData extends IModel {
    @JsonField("user_info")
    public UserInfo userInfo;
    @JsonField("receive_gold")
    public String receiveGold;
    @JsonField("create_datetime")
    public String createDatetime;
    @JsonField("is_lucky")
    public String isLucky;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getReceiveGold() {
        return receiveGold;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getIsLucky() {
        return isLucky;
    }
}
