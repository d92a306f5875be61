package com.ralrelio.component.base.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * One step of a level change: the level reached and the experience gained on it.
 */
public class LevelExp extends IModel {
    public int level;
    public int exp;

    public LevelExp(Context context, JSONObject json) {
        super(context, json);
        this.level = optInt(json, "level");
        this.exp = optInt(json, "exp");
    }
}
