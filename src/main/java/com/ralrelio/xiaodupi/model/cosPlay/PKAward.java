package com.ralrelio.xiaodupi.model.cosPlay;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a contest's award rules: the ranks index1..index2 (places, or percent when type is
 * PERCENT) and the items they win.
 */
public class PKAward extends IModel {

    public static final String PERCENT = "percent";

    public String type;
    public String index1;
    public String index2;
    public List<PKAwardItem> pkAwardItemList = new ArrayList<>();

    public PKAward(JSONObject obj) {
        type = optString(obj, "type");
        index1 = optString(obj, "index1");
        index2 = optString(obj, "index2");
        JSONArray items = optJSONArray(obj, "award_list");
        for (int i = 0; i < items.length(); i++) {
            pkAwardItemList.add(new PKAwardItem(optJSONObject(items, i)));
        }
    }

    /**
     * Whether a rank ("3", or "5%" for a percent row) lies in this row's range.
     */
    public boolean isCurrentRank(String rank) {
        if (rank == null || rank.isEmpty() || rank.endsWith("%") != PERCENT.equals(type)) {
            return false;
        }
        try {
            float value = Float.parseFloat(rank.replace("%", ""));
            return value >= Float.parseFloat(index1) && value <= Float.parseFloat(index2);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
