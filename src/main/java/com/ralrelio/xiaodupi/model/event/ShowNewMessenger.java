package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the message-center count changed.
 */
public class ShowNewMessenger {
    public final int count;

    public ShowNewMessenger(int count) {
        this.count = count;
    }
}
