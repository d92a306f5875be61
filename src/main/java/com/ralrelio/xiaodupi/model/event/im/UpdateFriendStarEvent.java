package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a friend was starred or unstarred.
 */
public class UpdateFriendStarEvent {
    public final String uid;
    public final int isStar;

    public UpdateFriendStarEvent(String uid, int isStar) {
        this.uid = uid;
        this.isStar = isStar;
    }
}
