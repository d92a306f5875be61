/*
 * Fills the paging fields of a list answer from the response's data object and returns itself, so
 * callers can chain the call while subclasses add their items. After an error, or for a response
 * that is not a JSONObject, every field keeps its value.
 */
package com.ralrelio.component.base.model.base.modelClient;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseModel;
import unnamed.HttpHelper;

/**
 * A paged list answer, data = {"result":[…],"pages":{"table","page","pageCount","total",
 * "search_time"}}. Subclasses read their items from result.
 */
public class XDPListModel extends BaseModel {
    public String currentListName;
    public int currentListPage;
    public int pageCount;
    public int tableCount;
    public int totalCount;
    public long loadTime;

    @Override
    public BaseModel generateModelData(Object response, HttpHelper.RequestError error, Context context) {
        if (error == null && response instanceof JSONObject) {
            JSONObject data = (JSONObject) response;
            JSONObject pages = data.optJSONObject("pages");
            JSONArray result = data.optJSONArray("result");
            tableCount = result != null ? 1 : 0;
            if (pages != null) {
                currentListName = pages.optString("table", null);
                currentListPage = pages.optInt("page", 1);
                pageCount = pages.optInt("pageCount", 1);
                // total falls back to the result's length: pages {"page":2} with 20 results and no
                // total gives totalCount 20 and pageCount 1.
                totalCount = pages.optInt("total", result != null ? result.length() : 0);
                loadTime = pages.optLong("search_time");
            } else if (result != null) {
                currentListPage = 1;
                pageCount = 1;
                totalCount = result.length();
            }
        }
        return this;
    }
}
