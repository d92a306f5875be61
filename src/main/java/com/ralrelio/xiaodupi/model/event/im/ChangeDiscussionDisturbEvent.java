/*
 * Immutable pair of a group id and its new do-not-disturb flag, read directly through public final
 * fields.
 */
package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a group's do-not-disturb setting changed.
 */
public class ChangeDiscussionDisturbEvent {
    public final String discussionId;
    public final boolean isNotDisturb;

    public ChangeDiscussionDisturbEvent(String discussionId, boolean isNotDisturb) {
        this.discussionId = discussionId;
        this.isNotDisturb = isNotDisturb;
    }
}
