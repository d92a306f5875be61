package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a conversation was deleted.
 */
public class DeleteConversationEvent {
    public final String targetId;

    public DeleteConversationEvent(String targetId) {
        this.targetId = targetId;
    }
}
