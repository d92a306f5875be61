/*
 * Maps message JSON to DPMessage and back. deserialize reads ids, sender and status, derives
 * targetId and selfSend from the current user id, converts create_datetime to milliseconds and
 * rebuilds the content by msg_type. serialize writes a smaller set of fields plus a copy of the
 * content without is_illegal.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.lang.reflect.Type;

import unnamed.Deserializer;
import unnamed.DeserializationContext;
import unnamed.ObjectSerializer;
import unnamed.SerializationContext;
import unnamed.SerializedObject;
import unnamed.SerializedParser;
import unnamed.SerializedValue;
import unnamed.WrappedRuntimeException;
import unnamed.ImHandlerStub;
import unnamed.JsonParser;
import unnamed.TimeFormatter;

public class DPMessageAdapter extends BaseAdapter implements Deserializer<DPMessage>, ObjectSerializer<DPMessage> {

    @Override
    public DPMessage deserialize(SerializedValue json, Type typeOfT, DeserializationContext context) throws WrappedRuntimeException {
        SerializedObject jsonObject = json.getAsSerializedObject();
        DPMessage message = new DPMessage();

        message.setId(getAsString(jsonObject.get("id")));
        message.setSyncId(getAsString(jsonObject.get("sync_id")));
        message.setMsgLocalId(getAsLong(jsonObject.get("msg_local_id")));
        message.setSenderUid(getAsLong(jsonObject.get("sender_uid")));
        message.setStatus(getAsInt(jsonObject.get("status")));

        // A user id that does not parse as a long becomes 0, and selfSend is then true only for
        // sender 0.
        long myUid;
        try {
            myUid = Long.parseLong(ImHandlerStub.getOrInitUserId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            myUid = 0;
        }
        // target_id may join two uids with "_". With myUid 10, both "10_20" and "20_10" give "20".
        // A value with no "_" is kept as it is, and with three or more parts the first part is
        // used.
        String targetId = getAsString(jsonObject.get("target_id"));
        String[] targetArray = targetId.split("_");
        if (targetArray.length == 2 && targetArray[0].equals(String.valueOf(myUid))) {
            targetId = targetArray[1];
        } else {
            targetId = targetArray[0];
        }

        message.setTargetId(targetId);
        message.setSelfSend(myUid == message.getSenderUid());
        message.setConvType(getAsInt(jsonObject.get("conv_type")));
        // create_datetime is converted to a millisecond string and then parsed as a long.
        message.setCreateTime(Long.parseLong(TimeFormatter.toMillisString(getAsString(jsonObject.get("create_datetime")))));

        SerializedObject msgContentJsonObject = getAsJsonObject(jsonObject.get("msg_content"));
        String msgType = getAsString(jsonObject.get("msg_type"));
        message.setMsgType(msgType);
        // The content JSON is passed on as text together with msg_type, so MessageContent can pick
        // the content class.
        message.setMsgContent(MessageContent.fromJsonString(msgType, msgContentJsonObject.toString()));

        message.setReceivedStatus(getAsInt(jsonObject.get("received_status")));
        return message;
    }

    @Override
    public SerializedValue serialize(DPMessage src, Type typeOfSrc, SerializationContext context) {
        SerializedObject jsonObject = new SerializedObject();
        jsonObject.add("id", src.getId());
        jsonObject.add("target_id", src.getTargetId());
        jsonObject.add("conv_type", src.getConvType());
        jsonObject.add("msg_local_id", src.getMsgLocalId());
        jsonObject.add("msg_type", src.getMsgType());
        // The read state is sent as is_read 1 or 0, taken from receivedStatus through isRead.
        jsonObject.add("is_read", src.isRead()?1:0);
        // The content is turned into a string by JsonParser and parsed again, so the is_illegal
        // key can be dropped from the copy before it is nested.
        String jsonString = JsonParser.getInstance().toJson(src.getMsgContent());
        SerializedValue msgContentElement = new SerializedParser().parse(jsonString);
        msgContentElement.getAsSerializedObject().remove("is_illegal");

        jsonObject.add("msg_content", msgContentElement);

        return jsonObject;
    }
}
