/*
 * Reads the paging of a four-section square list from data.pages and returns itself: a name and an
 * overall finish flag, then a search id and a finish flag for each section. Without pages, after
 * an error or for a non-JSONObject response, the fields keep their values.
 */
package com.ralrelio.component.base.model.base.modelClient;

import android.content.Context;

import org.json.JSONObject;

import unnamed.BaseModel;
import unnamed.HttpHelper;

/**
 * A square list answer of four sections (hot, novice, look, recommend), each paged by its own
 * search id: data.pages = {"name", "is_finish", "hot_search_id", "is_finish_hot", ...}.
 */
public class XDPSquareListModel extends BaseModel {
    public String name = "";
    public boolean isFinish;
    public long hotSearchId;
    public long noviceSearchId;
    public long lookSearchId;
    public long nowSearchId;
    public boolean isFinishHot;
    public boolean isFinishNovice;
    public boolean isFinishLook;
    public boolean isFinishNow;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        if (error == null && response instanceof JSONObject) {
            JSONObject pages = ((JSONObject) response).optJSONObject("pages");
            if (pages != null) {
                name = pages.optString("name");
                // Unlike XDPSearchIdListModel, a missing flag here reads as 0, so that list or
                // section counts as not finished.
                isFinish = pages.optInt("is_finish") == 1;
                hotSearchId = pages.optLong("hot_search_id");
                noviceSearchId = pages.optLong("novice_search_id");
                lookSearchId = pages.optLong("look_search_id");
                // The recommend section's keys fill the fields named now.
                nowSearchId = pages.optLong("recommend_search_id");
                isFinishHot = pages.optInt("is_finish_hot") == 1;
                isFinishNovice = pages.optInt("is_finish_novice") == 1;
                isFinishLook = pages.optInt("is_finish_look") == 1;
                isFinishNow = pages.optInt("is_finish_recommend") == 1;
            }
        }
        return this;
    }
}
