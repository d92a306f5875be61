/*
 * JSON-mapped holder for a single finish time value, exposed through a getter.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import unnamed.JsonField;

public class LuckyDrawPromoteCommand {
    @JsonField("finish_time")
    public long finishTime;

    public long getFinishTime() {
        return finishTime;
    }
}
