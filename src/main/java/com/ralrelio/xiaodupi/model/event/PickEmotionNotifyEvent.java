package com.ralrelio.xiaodupi.model.event;

import unnamed.EmoticonType;

/**
 * Posted when an emoticon was picked in the keyboard.
 */
public class PickEmotionNotifyEvent {
    private final Object object;
    private final EmoticonType actionType;

    public PickEmotionNotifyEvent(Object object, EmoticonType actionType) {
        this.object = object;
        this.actionType = actionType;
    }

    public Object getObject() {
        return object;
    }

    public EmoticonType getActionType() {
        return actionType;
    }
}
