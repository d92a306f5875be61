/*
 * Holds the result of adding a user to a draw: a ticket count and the friend promotion block, read
 * from JSON keys.
 */
package com.ralrelio.xiaodupi.model.prizeDraw;

import unnamed.JsonField;

public class AddUserLuckyDrawModel {

    @JsonField("ticket")
    public int ticket;

    @JsonField("friend_promote")
    public DrawInfo.FriendPromote friendPromote;

    public DrawInfo.FriendPromote getFriendPromote() {
        return friendPromote;
    }

    public int getTicket() {
        return ticket;
    }
}
