/*
 * Holds the reward from a finished mission: experience gained, level before and after, gold, and a
 * list of description strings. The JSON constructor reads the numbers through the base class's
 * optInt helper and then copies each entry of the "level_desc" array into privilegeList in order.
 */
package com.ralrelio.component.base.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionExp extends IModel implements Serializable {
    public int exp;
    public int oldLevel;
    public int newLevel;
    public int gold;
    public ArrayList<String> privilegeList = new ArrayList<>();

    public MissionExp() {
        super();
    }

    public MissionExp(Context context, JSONObject json) {
        super(context, json);
        this.exp = optInt(json, "exp");
        this.oldLevel = optInt(json, "old_level");
        this.newLevel = optInt(json, "new_level");
        this.gold = optInt(json, "gold");
        JSONArray jsonArray = optJSONArray(json, "level_desc");
        // Each entry is read on its own, so an entry that throws is printed and skipped while
        // later entries are still added.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                privilegeList.add(jsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
