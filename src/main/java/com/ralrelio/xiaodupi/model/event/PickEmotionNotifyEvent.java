package com.ralrelio.xiaodupi.model.event;


/**
 * Posted when an emoticon was picked in the keyboard.
 */
public class PickEmotionNotifyEvent {
    private final Object object;
    private final int actionType;

    public PickEmotionNotifyEvent(Object object, int actionType) {
        this.object = object;
        this.actionType = actionType;
    }

    public Object getObject() {
        return object;
    }

    public int getActionType() {
        return actionType;
    }
}
