/*
 * Reads the running contest from a response, taking the fields from its contest_info object when
 * there is one and otherwise from the object itself.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * The running contest: its id, theme text, image and end time ("yyyy-MM-dd HH:mm:ss").
 */
public class CosplayTheme extends IModel {

    public String id;
    public String summary;
    public String image;
    public String endTime;
    public boolean noContest;

    public CosplayTheme(JSONObject obj) {
        // This lets a wrapped answer and a bare contest object parse the same way; a null obj
        // skips the has check.
        JSONObject contest = obj != null && obj.has("contest_info") ? optJSONObject(obj, "contest_info") : obj;
        id = optString(contest, "id");
        summary = optString(contest, "summary");
        image = optString(contest, "image");
        endTime = optString(contest, "end_time");
    }
}
