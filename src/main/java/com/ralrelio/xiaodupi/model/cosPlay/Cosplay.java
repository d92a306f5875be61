/*
 * Parses one page of contest entries into Player objects, keeping the order of result, and reads
 * the paging cursor, whether the list is finished, and whether the caller has an entry.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of contest entries: data {"result":[…],"pages":{"search_id","is_finish"},"is_self_in"}.
 */
public class Cosplay extends IModel {

    public ArrayList<Player> players = new ArrayList<>();
    public String searchId;
    public boolean isFinished;
    public boolean isSelfIn;

    public Cosplay(Context context, JSONObject obj) {
        super(context, obj);
        JSONArray result = optJSONArray(obj, "result");
        for (int i = 0; i < result.length(); i++) {
            players.add(new Player(context, optJSONObject(result, i)));
        }
        JSONObject pages = optJSONObject(obj, "pages");
        searchId = optString(pages, "search_id");
        // Both flags arrive as integers; only a value of 1 counts as true, any other value gives
        // false.
        isFinished = optInt(pages, "is_finish") == 1;
        isSelfIn = optInt(obj, "is_self_in") == 1;
    }
}
