package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a user was taken off the black list.
 */
public class FriendShiftOutEvent {
    public final String uid;

    public FriendShiftOutEvent(String uid) {
        this.uid = uid;
    }
}
