package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class ChatGameRole {

    public String id;

    public String name;

    public String num;

    /**
     * Built from one "roles" element of a chat game.
     */
    public ChatGameRole(JSONObject object) {
        id = IModel.optString(object,"id");
        name = IModel.optString(object,"name");
        num = IModel.optString(object,"num");
    }
}
