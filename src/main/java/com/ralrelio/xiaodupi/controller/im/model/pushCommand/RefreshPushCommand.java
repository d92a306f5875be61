/*
 * JSON-mapped holder with a single public type string and no methods.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import unnamed.JsonField;

public class RefreshPushCommand {
    @JsonField("type")
    public String type;
}
