package com.ralrelio.xiaodupi.model.base;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import java.util.Date;

import org.json.JSONObject;

/**
 * One message of the message center (chsInfo/userMessageCenterList): a system notice, or what a user did to
 * the reader's post (the user, the text, the post's text or image), with the time and the address a tap opens.
 */
public class Message extends IModel {
    public enum MessageType {
        USER, SYSTEM
    }

    public MessageType messageType;
    public UserInfo user;
    public String message;
    public String parentText;
    public String contentImg;
    public String url;
    public Date time;

    public Message(JSONObject object) {
        messageType = "system".equals(object.optString("type")) ? MessageType.SYSTEM : MessageType.USER;
        JSONObject userInfo = object.optJSONObject("user_info");
        user = userInfo != null ? new UserInfo(userInfo) : new UserInfo();
        message = object.optString("message");
        parentText = object.optString("parent_text");
        contentImg = object.optString("content_img");
        url = object.optString("url");
        time = new Date(object.optLong("create_time") * 1000);
    }
}
