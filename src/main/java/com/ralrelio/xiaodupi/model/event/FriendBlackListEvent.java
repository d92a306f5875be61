package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a user was put on the black list.
 */
public class FriendBlackListEvent {
    public final String uid;

    public FriendBlackListEvent(String uid) {
        this.uid = uid;
    }
}
