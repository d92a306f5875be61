/*
 * Immutable carrier of the changed group, exposed as a public final field set once by the
 * constructor.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;

/**
 * Posted when a group discussion changed.
 */
public class DiscussionUpdateEvent {
    public final DPDiscussion dpDiscussion;

    public DiscussionUpdateEvent(DPDiscussion dpDiscussion) {
        this.dpDiscussion = dpDiscussion;
    }
}
