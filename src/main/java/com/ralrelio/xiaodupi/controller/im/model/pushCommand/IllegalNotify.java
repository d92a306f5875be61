/*
 * JSON-mapped holder for a type string and a type id, with two string constants named for type
 * values.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import unnamed.JsonField;

public class IllegalNotify {
    @JsonField("type")
    public String type;
    @JsonField("type_id")
    public String typeId;

    public static final String ILLEGAL_NOTIFY_PHOTO = "photo";
    public static final String ILLEGAL_NOTIFY_CUSTOM_EMOTION = "custom_emotion";

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }
}
