/*
 * Parses the current month's sign-in state from one JSON object: counters and level values, the
 * signed days, and two reward lists built by LevelSignAward and LevelSignGold from the award and
 * check_award arrays. Missing numeric keys read as 0, and missing or empty arrays leave the lists
 * empty.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelNowMonthSignIn extends IModel {

    public int month;
    public int year;
    public int checkTimes;   //签到次数
    public List<Integer> signList = new ArrayList<>();   //签到日期
    public List<LevelSignAward> awards = new ArrayList<>();  //签到礼包
    public List<LevelSignGold> signGolds = new ArrayList<>();  //签到奖励
    public int fixCheckLevel; //补签等级
    public int fixFreeNum; //免费补签
    public int myLevel; //我的等级


    public LevelNowMonthSignIn(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        month = jsonObject.optInt("month");
        year = jsonObject.optInt("year");
        checkTimes = jsonObject.optInt("check_times");
        myLevel = jsonObject.optInt("level");
        fixCheckLevel = jsonObject.optInt("fix_check_level");
        fixFreeNum = jsonObject.optInt("fix_free_num");
        // Each check_day entry is a year-month-day string and only the third part is kept, so
        // signList holds plain day numbers, such as 5 for an entry ending in -05.
        JSONArray checkDayArray = jsonObject.optJSONArray("check_day");
        if (checkDayArray != null && checkDayArray.length() > 0) {
            for (int i = 0; i < checkDayArray.length(); i++) {
                String s = checkDayArray.optString(i);
                int day = Integer.parseInt(s.split("-")[2]);
                signList.add(day);
            }
        }

        JSONArray awardsArray = jsonObject.optJSONArray("award");
        if (awardsArray != null && awardsArray.length() > 0) {
            for (int i = 0; i < awardsArray.length(); i++) {
                // Each element goes straight to the LevelSignAward constructor, in array order,
                // with no check here.
                JSONObject object = awardsArray.optJSONObject(i);
                LevelSignAward awarded = new LevelSignAward(context, object);
                awards.add(awarded);
            }
        }

        JSONArray signGoldArray = jsonObject.optJSONArray("check_award");
        if (signGoldArray != null && signGoldArray.length() > 0) {
            for (int j = 0; j < signGoldArray.length(); j++) {
                // The same pattern for check_award: one LevelSignGold per element, and each one
                // reads its own show_date.
                JSONObject object = signGoldArray.optJSONObject(j);
                LevelSignGold signGold = new LevelSignGold(context, object);
                signGolds.add(signGold);
            }
        }
    }
}
