package com.ralrelio.xiaodupi.model.cosPlay;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * The rating stamina and its reward: nowHp of maxHp ratings left, one more every oneHpSecond
 * seconds (timeDiff seconds until full), and rate points of costRate needed for a lucky bag.
 */
public class RateAward extends IModel {

    public int rate;
    public int costRate;
    public int nowHp;
    public int maxHp;
    public double timeDiff;
    public double oneHpSecond;

    public RateAward(Context context, JSONObject obj) {
        super(context, obj);
        rate = optInt(obj, "rate");
        costRate = optInt(obj, "cost_rate");
        nowHp = optInt(obj, "now_hp");
        maxHp = optInt(obj, "max_hp");
        timeDiff = optDouble(obj, "full_hp_time");
        oneHpSecond = optDouble(obj, "one_hp_second");
    }

    public void setData(RateAward other) {
        rate = other.rate;
        costRate = other.costRate;
        nowHp = other.nowHp;
        maxHp = other.maxHp;
        timeDiff = other.timeDiff;
        oneHpSecond = other.oneHpSecond;
    }
}
