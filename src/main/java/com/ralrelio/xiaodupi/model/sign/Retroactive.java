package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * The next make-up sign: the day to fill ("yyyy-M-d" and its day number), its gold cost and
 * whether it is free.
 */
public class Retroactive extends IModel {
    public String fixDate = "";
    public int fixDay;
    public int costGold;
    public boolean isFreeCheck;

    public Retroactive(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        if (jsonObject == null) {
            return;
        }
        fixDate = jsonObject.optString("fix_date");
        String[] parts = fixDate.split("-");
        fixDay = parts.length == 3 ? Integer.parseInt(parts[2]) : 0;
        costGold = jsonObject.optInt("cost_gold");
        isFreeCheck = jsonObject.optInt("is_free_check") == 1;
    }
}
