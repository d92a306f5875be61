package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a user was invited as a friend.
 */
public class InviteFriendEvent {
    public final String uid;

    public InviteFriendEvent(String uid) {
        this.uid = uid;
    }
}
