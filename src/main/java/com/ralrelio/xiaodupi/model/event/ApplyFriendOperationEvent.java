package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when a friend request was accepted (true) or refused (false).
 */
public class ApplyFriendOperationEvent {
    public final boolean agreed;

    public ApplyFriendOperationEvent(boolean agreed) {
        this.agreed = agreed;
    }
}
