/*
 * Custom JSON mapping for DiscussionNotifyMessage, used through that class's UsesAdapter
 * annotation. Reading takes operator_uid and operator_nickname, then passes the notify_content
 * object as text to DisNotifyContent.fromJsonString. That call builds the subtype named by the
 * top-level "type" key. Writing emits the same four keys, taking "type" from the content and
 * placing the content's separately produced JSON under notify_content.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import com.ralrelio.xiaodupi.controller.im.model.BaseAdapter;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;

import java.lang.reflect.Type;

import unnamed.BaseException;
import unnamed.DeserializationContext;
import unnamed.Deserializer;
import unnamed.JsonParser;
import unnamed.ObjectSerializer;
import unnamed.SerializationContext;
import unnamed.SerializedObject;
import unnamed.SerializedString;
import unnamed.SerializedValue;

public class DiscussionNotifyMessageAdapter extends BaseAdapter implements Deserializer<DiscussionNotifyMessage>,
        ObjectSerializer<DiscussionNotifyMessage> {
    @Override
    public DiscussionNotifyMessage deserialize(SerializedValue value, Type type, DeserializationContext context) throws BaseException {
        SerializedObject object = value.asObject();

        // convType is not part of the JSON, so the message keeps its default of 1. setConvType is
        // not called here.
        DiscussionNotifyMessage message = new DiscussionNotifyMessage();
        message.setOperatorUid(getAsLong(object.get("operator_uid")));
        message.setOperatorNickname(getAsString(object.get("operator_nickname")));

        SerializedValue notifyContentObj = getAsJsonObject(object.get("notify_content"));
        // The notify_content object is turned back into a string so that fromJsonString can parse
        // it as the subtype chosen by "type".
        DisNotifyContent notifyContent = DisNotifyContent.fromJsonString(getAsString(object.get("type")), notifyContentObj.toString());

        message.setNotifyContent(notifyContent);

        return message;
    }

    @Override
    public SerializedValue serialize(DiscussionNotifyMessage src, Type type, SerializationContext context) {
        SerializedObject object = new SerializedObject();

        object.add("operator_uid", src.getOperatorUid());
        object.add("operator_nickname", src.getOperatorNickname());
        object.add("type", src.getNotifyContent().getType());

        // The content is serialised on its own with a new JsonParser. The resulting string is
        // added under notify_content through SerializedString.wrap. convType is not written, which
        // matches deserialize.
        String jsonString = JsonParser.create().toJson(src.getNotifyContent());

        SerializedString temp = new SerializedString();
        object.add("notify_content", temp.wrap(jsonString));

        return object;
    }
}
