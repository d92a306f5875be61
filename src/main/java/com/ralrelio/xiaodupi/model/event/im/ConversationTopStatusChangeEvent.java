package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a conversation was pinned or unpinned.
 */
public class ConversationTopStatusChangeEvent {
    public final String targetId;
    public final boolean isTop;

    public ConversationTopStatusChangeEvent(String targetId, boolean isTop) {
        this.targetId = targetId;
        this.isTop = isTop;
    }
}
