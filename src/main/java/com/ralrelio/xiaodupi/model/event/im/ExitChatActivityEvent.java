/*
 * Immutable snapshot of a closing chat: its conversation type, target id, draft text and last
 * update time, all public final fields set once.
 */
package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when a chat page closes, with its draft.
 */
public class ExitChatActivityEvent {
    public final int convType;
    public final String targetId;
    public final String draft;
    public final long lastUpdateTime;

    public ExitChatActivityEvent(int convType, String targetId, String draft, long lastUpdateTime) {
        this.convType = convType;
        this.targetId = targetId;
        this.draft = draft;
        this.lastUpdateTime = lastUpdateTime;
    }
}
