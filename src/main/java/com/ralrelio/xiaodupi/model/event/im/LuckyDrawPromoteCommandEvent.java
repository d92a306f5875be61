package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.pushCommand.LuckyDrawPromoteCommand;

/**
 * Posted when the server promotes a lucky draw.
 */
public class LuckyDrawPromoteCommandEvent {
    public final LuckyDrawPromoteCommand command;

    public LuckyDrawPromoteCommandEvent(LuckyDrawPromoteCommand command) {
        this.command = command;
    }
}
