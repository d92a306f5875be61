package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a friend request was sent to a user.
 */
public class FriendAddInnerEvent {
    public final String uid;

    public FriendAddInnerEvent(String uid) {
        this.uid = uid;
    }
}
