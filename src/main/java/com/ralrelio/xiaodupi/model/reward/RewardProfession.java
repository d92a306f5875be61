package com.ralrelio.xiaodupi.model.reward;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * The user's occupation and its salary, one row of xdpMission/userOccupationSalaryList.
 */
public class RewardProfession extends IModel {
    public String id;
    public String showName;
    public String image;
    public int salary;
    public long salaryCycle;
    /** Seconds until the salary can be claimed; 0 means now. */
    public int countDown;

    public RewardProfession(JSONObject object) {
        id = object.optString("channel_id");
        showName = object.optString("show_name");
        image = object.optString("image");
        salary = object.optInt("salary");
        salaryCycle = object.optLong("salary_cycle");
        countDown = object.optInt("count_down");
    }
}
