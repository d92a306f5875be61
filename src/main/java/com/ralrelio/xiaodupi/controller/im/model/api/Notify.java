/*
 * Holds sync keys for chats, friends and friend applications, plus a message-center count, mapped
 * from JSON through the annotations.
 */
package com.ralrelio.xiaodupi.controller.im.model.api;

import unnamed.JsonField;

public class Notify {
    @JsonField(value = "chat_sync_id")
    public String chatSyncKey;
    @JsonField(value = "friend_sync_id")
    public String friendSyncKey;
    @JsonField(value = "friend_apply_sync_key")
    public String friendApplySyncKey;
    @JsonField(value = "message_center_num")
    public int messageCenterNum;

}
