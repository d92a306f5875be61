/*
 * Describes one action button parsed from JSON, with an optional attached question. A type listed
 * in eventDic is rewritten to appUrl and the mapped name is kept in eventType; any other type is
 * kept unchanged.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LevelDetailButton extends IModel implements Serializable {
    /**
     * Static and shared by all instances; keys are incoming type values and values are the event
     * names stored in eventType.
     */
    public static  Map<String,String> eventDic = new HashMap<String,String>(){{
        put("photoPublish", "PhotoPublish");
        put("weight","RecordWeight");
        put("photoDetail", "PhotoComment");
        put("address","FillAddress");
    }};

    public String type;
    public String subType;
    public String title;
    public String url;
    public String downloadUrl;
    public String eventType;
    public boolean isEnabled;
    public LevelQuestion question;
    public boolean isEffectCalorie;
    public LevelDetailButton() {
    }

    public LevelDetailButton(JSONObject jsonObject) {
        type = jsonObject.optString("type");
        subType = jsonObject.optString("sub_type");
        title = jsonObject.optString("name");
        url = jsonObject.optString("url");
        downloadUrl = jsonObject.optString("download_url");
        // The JSON carries a disabled flag, so isEnabled is its negation, read through the
        // inherited optBoolean.
        isEnabled = !optBoolean(jsonObject, "disabled");
        isEffectCalorie = optBoolean(jsonObject, "is_effect_calorie");
        // Example: type weight becomes appUrl with eventType RecordWeight, while a type not in the
        // map leaves eventType null.
        if(eventDic.containsKey(type)){
            eventType = eventDic.get(type);
            type = "appUrl";
        }
        // All button fields are read before the parameter is rebound to the nested question
        // object.
        jsonObject = jsonObject.optJSONObject("question");
        if (jsonObject != null) {
            question = new LevelQuestion(jsonObject);
        }
    }

    @Override
    public String toString() {
        return "LevelDetailButton{" +
                "type='" + type + '\'' +
                ", subType='" + subType + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", eventType='" + eventType + '\'' +
                ", isEnabled=" + isEnabled +
                ", question=" + question +
                ", isEffectCalorie=" + isEffectCalorie +
                '}';
    }
}
