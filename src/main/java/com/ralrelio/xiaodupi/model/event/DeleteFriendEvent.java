package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a friend was deleted.
 */
public class DeleteFriendEvent {
    private final String uid;

    public DeleteFriendEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
