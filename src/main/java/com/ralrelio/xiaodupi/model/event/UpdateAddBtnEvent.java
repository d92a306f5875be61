package com.ralrelio.xiaodupi.model.event;

/**
 * Tells the user page the friend button's new state.
 */
public class UpdateAddBtnEvent {
    public final int state;

    public UpdateAddBtnEvent(int state) {
        this.state = state;
    }
}
