/*
 * Holds a delayed message's sender uid, creation and arrival times, arrival flag, content, id,
 * type and uid. The four annotated fields are bound to the snake_case JSON keys named in their
 * @JsonField annotations.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import unnamed.JsonField;

public class DelayMessageInfo extends IModel {
    public @JsonField("from_uid") String fromUid;
    public @JsonField("create_datetime") String createDatetime;
    public @JsonField("is_arrived") String isArrived;
    public @JsonField("arrive_datetime") String arriveDatetime;
    public String content;
    public String id;
    public String type;
    public String uid;
}
