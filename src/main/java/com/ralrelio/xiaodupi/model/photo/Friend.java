package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user row of the blacklist and the new-friend list: the user, the row's editing state, and the
 * things the two users did together (gifts, contests, purchases ...).
 */
public class Friend extends IModel {
    public UserInfo userInfo;
    /**
     * "Star" for a starred friend
     */
    public String type;
    /**
     * apply, receive or reject
     */
    public String status;
    public int relation;
    public List<CommonEvents> eventList = new ArrayList<>();
    public ItemStatus itemStatus = ItemStatus.NORMAL;

    public Friend(JSONObject obj) {
        userInfo = new UserInfo(obj.optJSONObject("user_info"));
        type = obj.optString("type");
        status = obj.optString("status");
        relation = obj.optInt("relation");
        JSONArray events = obj.optJSONArray("event_list");
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.optJSONObject(i);
                if (event != null) {
                    eventList.add(new CommonEvents(event.optString("type"), event.optInt("num")));
                }
            }
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public enum ItemStatus {
        NORMAL, EDITOR, CHECKED, BLACKLIST
    }

    public static class CommonEvents {
        public String type;
        public int num;

        public CommonEvents(String type, int num) {
            this.type = type;
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public int getNum() {
            return num;
        }
    }
}
