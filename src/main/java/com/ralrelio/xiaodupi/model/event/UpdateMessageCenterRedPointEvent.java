/*
 * Immutable payload pairing a red-dot type with the amount to add, both set once in the
 * constructor.
 */
package com.ralrelio.xiaodupi.model.event;

import unnamed.TaskRedDotManager;

/**
 * Adds to a message-center red-dot count.
 */
public class UpdateMessageCenterRedPointEvent {
    private final TaskRedDotManager.RedDotType badgeType;
    /**
     * Stored as given; no sign or range check happens here.
     */
    private final int addNum;

    public UpdateMessageCenterRedPointEvent(TaskRedDotManager.RedDotType badgeType, int addNum) {
        this.badgeType = badgeType;
        this.addNum = addNum;
    }

    public TaskRedDotManager.RedDotType getBadgeType() {
        return badgeType;
    }

    public int getAddNum() {
        return addNum;
    }
}
