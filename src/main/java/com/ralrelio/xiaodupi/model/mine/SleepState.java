/*
 * Wraps the state_info object of a response, parsed by JsonParser, with a getter and a setter.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.user.StateInfo;

import unnamed.JsonField;

public class SleepState {
    @JsonField("state_info")
    public StateInfo stateInfo;

    public StateInfo getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(StateInfo stateInfo) {
        this.stateInfo = stateInfo;
    }
}
