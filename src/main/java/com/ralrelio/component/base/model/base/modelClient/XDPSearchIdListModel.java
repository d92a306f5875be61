/*
 * Reads the search-id paging of a list answer into searchId, page and isFinish and returns itself;
 * an error, a non-JSONObject response or a missing pages leaves the fields as they were.
 */
package com.ralrelio.component.base.model.base.modelClient;

import android.content.Context;

import org.json.JSONObject;

import unnamed.BaseModel;
import unnamed.HttpHelper;

/**
 * A list answer paged by search id, data = {"result":[…],"pages":{"search_id","is_finish",
 * "page"}}. Subclasses read their items from result.
 */
public class XDPSearchIdListModel extends BaseModel {
    public long searchId;
    public long page;
    public boolean isFinish = true;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        if (error == null && response instanceof JSONObject) {
            JSONObject pages = ((JSONObject) response).optJSONObject("pages");
            if (pages != null) {
                searchId = pages.optLong("search_id");
                page = pages.optLong("page");
                // A missing is_finish counts as 1, so the list reads as finished, matching the
                // field's default of true.
                isFinish = pages.optInt("is_finish", 1) == 1;
            }
        }
        return this;
    }
}
