/*
 * Represents one user who joined a chat game: the role id they took, plus their user info. It is
 * built either directly from these two values or from a JSON object.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class ChatGameJoinUser {

    public String id;

    public String roleId;

    public String gameId;

    public String uid;

    public String createDatetime;

    public JoinUserInfo joinUserInfo;

    /**
     * Only roleId and joinUserInfo are set; id, gameId, uid and createDatetime stay null.
     */
    public ChatGameJoinUser(String roleId,JoinUserInfo info) {
        this.roleId = roleId;
        joinUserInfo = info;
    }

    /**
     * Each field comes from the matching snake_case key, and the nested "user_info" object becomes
     * the JoinUserInfo.
     */
    public ChatGameJoinUser(JSONObject object) {
        id = IModel.optString(object,"id");
        roleId = IModel.optString(object,"role_id");
        gameId = IModel.optString(object,"game_id");
        uid = IModel.optString(object,"uid");
        createDatetime = IModel.optString(object,"create_datetime");
        joinUserInfo = new JoinUserInfo(IModel.optJSONObject(object,"user_info"));
    }

}
