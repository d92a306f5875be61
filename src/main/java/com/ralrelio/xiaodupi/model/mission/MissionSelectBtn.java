package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * One of a mission's choice buttons, an entry of its "children" (Mission.children).
 */
public class MissionSelectBtn extends IModel {

    public MissionSelectBtn(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }
}
