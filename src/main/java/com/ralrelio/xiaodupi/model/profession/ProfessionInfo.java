/*
 * Parses one profession's info JSON into display strings, requirements and state. It marks the
 * profession locked by comparing its required user level with the current user's level from
 * UserUtils.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.UserUtils;

public class ProfessionInfo extends IModel implements Serializable {
    public enum AwardType {
        //衣服奖励
        WARDROBE,
        NONE;
        /**
         * Only wardrobe maps to WARDROBE; any other string, including an empty one, gives NONE.
         */
        public static AwardType parse(String type) {
            AwardType result = NONE;
            switch (type) {
                case "wardrobe":
                    result = WARDROBE;
                    break;
            }
            return result;
        }
    }
    public int id;
    /**
     * String fields default to empty, so the no-arg constructor yields blank text rather than
     * null.
     */
    public String professionName = "";
    public String professionImg = "";
    public String professionRect = "";
    public String professionIntro = "";
    public String professionContentImg = "";
    public int level;
    public int cost;
    public AwardType awardType;
    public int salary;
    public int salaryCycle;
    public boolean status;
    public boolean isFinish;
    public boolean isLocked;
    public int limitLevel;

    public ProfessionInfo() {
    }

    public ProfessionInfo(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        // This local level is the user's; it shadows the level field, which holds the profession's
        // own level.
        int level = UserUtils.INSTANCE.getLevel();
        this.id = jsonObject.optInt("id");
        this.professionName = jsonObject.optString("show_name");
        this.professionImg = jsonObject.optString("image_small");
        this.professionRect = jsonObject.optString("image_rect");
        this.professionContentImg = jsonObject.optString("image");
        this.professionIntro = jsonObject.optString("summary");
        this.level = jsonObject.optInt("level");
        this.cost = jsonObject.optInt("cost");
        this.awardType = AwardType.parse(jsonObject.optString("award_type"));
        this.salary = jsonObject.optInt("salary");
        this.salaryCycle = jsonObject.optInt("salary_cycle");
        // Only the exact status approved counts as true.
        this.status = jsonObject.optString("status").equals("approved") ? true : false;
        this.isFinish = jsonObject.optInt("is_finish") == 1 ? true : false;
        // Locked when the required level exceeds the user's; e.g. user_level 10 with user level 8
        // locks, while 8 with 8 does not.
        this.isLocked = jsonObject.optInt("user_level") > level;
        this.limitLevel = jsonObject.optInt("user_level");
    }

}
