package com.ralrelio.xiaodupi.model.event.im;

/**
 * Posted when the IM connection's state changed.
 */
public class ConnectStateChangeEvent {
    public final int state;

    public ConnectStateChangeEvent(int state) {
        this.state = state;
    }
}
