package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The "branch" object of a level screen's answer (LevelDetail).
 */
public class LevelDetailBranch extends IModel implements Serializable {

    public LevelDetailBranch(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }
}
