/*
 * Turns a friend JSON object into a DPFriend. The friend_uid value becomes the uid string, and
 * remark, star and relation are taken from a nested friend_info object when it is present.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import java.lang.reflect.Type;

import unnamed.Deserializer;
import unnamed.DeserializationContext;
import unnamed.ObjectSerializer;
import unnamed.SerializationContext;
import unnamed.SerializedObject;
import unnamed.SerializedValue;
import unnamed.WrappedRuntimeException;

public class DPFriendAdapter extends BaseAdapter implements Deserializer<DPFriend>,ObjectSerializer<DPFriend> {

    @Override
    public DPFriend deserialize(SerializedValue json, Type typeOfT, DeserializationContext context) throws WrappedRuntimeException {
        SerializedObject jsonObject = json.getAsSerializedObject();
        DPFriend dpFriend = new DPFriend();
        // friend_uid is read as an int and turned into a decimal string, so 1001 becomes "1001".
        dpFriend.setUid(String.valueOf(getAsInt(jsonObject.get("friend_uid"))));
        SerializedObject friendInfo = getAsJsonObject(jsonObject.get("friend_info"));
        // Without friend_info the result keeps its defaults: null remark, star 0 and relation 0;
        // userInfo is never set here.
        if(friendInfo!=null){
            dpFriend.setRemark(getAsString(friendInfo.get("remark")));
            dpFriend.setStar(getAsInt(friendInfo.get("is_start")));
            dpFriend.setRelation(getAsInt(friendInfo.get("relation")));
        }
        return dpFriend;
    }

    @Override
    public SerializedValue serialize(DPFriend src, Type typeOfSrc, SerializationContext context) {
        return new SerializedObject();
    }
}
