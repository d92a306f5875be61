/*
 * Immutable carrier of changed friends; the list constructor stores its argument as given.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import java.util.Collections;
import java.util.List;

/**
 * Posted when friends' user info changed.
 */
public class IMUserInfoUpdateEvent {
    public final List<DPFriend> dpFriends;

    public IMUserInfoUpdateEvent(List<DPFriend> dpFriends) {
        this.dpFriends = dpFriends;
    }

    /**
     * Wraps one friend with Collections.singletonList, so that list cannot be modified.
     */
    public IMUserInfoUpdateEvent(DPFriend friend) {
        this(Collections.singletonList(friend));
    }
}
