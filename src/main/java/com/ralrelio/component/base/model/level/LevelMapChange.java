/*
 * Builds the level steps from exp_info in array order, one LevelExp for each entry.
 */
package com.ralrelio.component.base.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The level steps of an answer's "exp_info", in order; the last one is the current level.
 */
public class LevelMapChange extends IModel {
    public ArrayList<LevelExp> levelExps = new ArrayList<>();

    public LevelMapChange(Context context, JSONObject json) {
        super(context, json);
        // A null json or a missing exp_info leaves the list empty.
        JSONArray expInfo = json == null ? null : json.optJSONArray("exp_info");
        if (expInfo != null) {
            for (int i = 0; i < expInfo.length(); i++) {
                JSONObject step = expInfo.optJSONObject(i);
                // Entries that are not objects are skipped, so an index in levelExps can differ
                // from its index in exp_info.
                if (step != null) {
                    levelExps.add(new LevelExp(context, step));
                }
            }
        }
    }
}
