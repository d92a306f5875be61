/*
 * Parses a profession task's JSON into display text, cost and expiry, then classifies it. Types
 * listed in eventDic are rewritten to appUrl, and the mapped in-app event is kept in eventType.
 * That rewrite decides how type_content is read and which ProfessionTaskType results, so the steps
 * must run in this order.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.mission.TypeContent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfessionTaskInfo extends IModel implements Serializable{
    public String image;
    public String url;
    public String content;
    public String occupationName;
    public String userOccupationTaskId;
    public String type;
    public ProfessionTaskType professionTaskType;
    public String showName;
    public String info;
    public TypeContent typeContent;
    public int needGold;
    public int expireTime;
    public String eventType;

    public enum ProfessionTaskType {
        SPORT,
        STEPCOUNT,
        CALORIE,
        URL,
        APPURL,
        GAME,
        NONE;
        /**
         * Matching is exact and case-sensitive, so appUrl must keep its capital U; anything
         * unmatched, including an empty string, gives NONE.
         */
        public static ProfessionTaskType parse(String type) {
            ProfessionTaskType result = NONE;
            switch (type) {
                case "sport":
                    result = SPORT;
                    break;
                case "step_count":
                    result = STEPCOUNT;
                    break;
                case "calorie":
                    result = CALORIE;
                    break;
                case "url":
                    result = URL;
                    break;
                case "appUrl":
                    result = APPURL;
                    break;
                case "game":
                    result = GAME;
                    break;
            }
            return result;
        }
    }

    /**
     * Shared by all instances: keys are task types from JSON, and values are the event names
     * stored in eventType.
     */
    public static Map<String, String> eventDic = new HashMap<String, String>() {
        {
            put("photoPublish", "PhotoPublish");
            put("weight", "RecordWeight");
            put("photoDetail", "PhotoComment");
            put("address", "FillAddress");
            put("settingsShare", "SettingsShare");
            put("wardrobe", "Wardrobe");
            put("teach", "Teach");
            put("takePicture", "TakePicture");
            put("modelContest", "ContestList");
            put("schedule", "Homework");
            put("addFriend", "RecommendFriendList");
            put("tipPhoto", "TipPhoto");
            put("reduceHp", "ReduceHp");
            put("addHp", "AddHp");
        }
    };

    public ProfessionTaskInfo(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        this.image = jsonObject.optString("image");
        this.url = jsonObject.optString("url");
        this.content = jsonObject.optString("content");
        this.occupationName = jsonObject.optString("occupation_name");
        this.userOccupationTaskId = jsonObject.optString("user_occupation_task_id");
        this.type = jsonObject.optString("type");
        this.showName = jsonObject.optString("show_name");
        this.info = jsonObject.optString("info");
        this.needGold = jsonObject.optInt("need_gold");
        this.expireTime = jsonObject.optInt("expire_time");
        // E.g. type weight gives eventType RecordWeight and type appUrl, so parse later returns
        // APPURL; types not in the map keep their own value.
        if (eventDic.containsKey(this.type)) {
            this.eventType = eventDic.get(this.type);
            this.type = "appUrl";
        }
        if (!jsonObject.isNull("type_content")) {
            // url and appUrl tasks keep type_content as plain text, while other types hand the
            // JSON object and the type to TypeContent. When the key is missing or null,
            // typeContent stays null.
            if (type.equals("url") || type.equals("appUrl")) {
                typeContent = new TypeContent();
                typeContent.content = jsonObject.optString("type_content");
            } else {
                JSONObject jsonObjectTypeContent = jsonObject.optJSONObject("type_content");
                typeContent = new TypeContent(context, jsonObjectTypeContent, type);
            }
        }
        // Parsed last so that it sees the rewritten type.
        professionTaskType = ProfessionTaskType.parse(type);
    }
}
