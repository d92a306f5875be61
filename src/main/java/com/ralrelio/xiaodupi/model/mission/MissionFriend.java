package com.ralrelio.xiaodupi.model.mission;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * One entry of a mission's "friend_list" (Mission.friendLists).
 */
public class MissionFriend extends IModel {

    public MissionFriend(JSONObject jsonObject) {
    }
}
