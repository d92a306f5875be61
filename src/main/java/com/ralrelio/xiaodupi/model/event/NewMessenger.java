package com.ralrelio.xiaodupi.model.event;

/**
 * Posted with the message-center count after start.
 */
public class NewMessenger {
    public final int count;

    public NewMessenger(int count) {
        this.count = count;
    }
}
