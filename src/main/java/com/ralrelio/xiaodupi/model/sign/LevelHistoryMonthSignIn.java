/*
 * Builds the sign-in history for a run of past months from one JSON object, starting at the newest
 * month the caller passes in. The date key gives the earliest allowed year and month. Each built
 * LevelMonthSignIn is inserted at index 0, so the list ends up oldest first. With a list object,
 * one month is built per key and filled with the days found for it; without one, up to two empty
 * months are built, stopping at the earliest allowed month.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelHistoryMonthSignIn extends IModel {
    public int lastMonth;
    public int abortMonth;
    public int lastYear;
    public int abortYear;
    public int checkTotalDay; //累计签到天数
    public ArrayList<LevelMonthSignIn> levelMonthSignIns = new ArrayList<>();


    public LevelHistoryMonthSignIn(Context context, JSONObject jsonObject, int lastYear, int lastMonth) {
        super(context, jsonObject);
        // date must hold the year and the month as its first two '-'-separated parts, or parsing
        // throws.
        String date = jsonObject.optString("date");
        String[] dates = date.split("-");
        this.lastYear = lastYear;
        this.lastMonth = lastMonth;
        abortYear = Integer.valueOf(dates[0]);
        abortMonth = Integer.valueOf(dates[1]);
        JSONObject monthSignInObj = jsonObject.optJSONObject("list");
        checkTotalDay = jsonObject.optInt("check_total_day");
        if (monthSignInObj != null) {

            // Only the number of keys matters: each pass looks up the array under the counter text
            // year.month, not under the key itself.
            Iterator<String> it = monthSignInObj.keys();
            //某一月的签到日期进行添加
            while (it != null && it.hasNext()) {
                LevelMonthSignIn levelMonthSignIn = new LevelMonthSignIn();
                it.next();
                StringBuilder sb = new StringBuilder();
                sb.append(lastYear);
                sb.append(".");
                sb.append(lastMonth);
                JSONArray array = monthSignInObj.optJSONArray(sb.toString());
                if (array != null && array.length() > 0) {
                    for (int j = 0; j < array.length(); j++) {
                        String s = array.optString(j);
                        // Each entry is split as year-month-day; the year and month overwrite the
                        // month's fields on every entry, and only the day is collected.
                        levelMonthSignIn.currentYear = Integer.parseInt(s.split("-")[0]);
                        levelMonthSignIn.currentMonth = Integer.parseInt(s.split("-")[1]);
                        int day = Integer.parseInt(s.split("-")[2]);
                        levelMonthSignIn.list.add(day);
                    }
                } else {
                    levelMonthSignIn.currentYear = lastYear;
                    levelMonthSignIn.currentMonth = lastMonth;
                }
                levelMonthSignIn.monthTitle = sb.toString() +
                        "月(签到" + levelMonthSignIn.list.size() + "天)";
                levelMonthSignIns.add(0, levelMonthSignIn);
                // Steps back one month, wrapping from month 1 to month 12 of the previous year;
                // these are the parameters, so the lastYear and lastMonth fields keep the caller's
                // values.
                lastMonth--;
                if (lastMonth == 0) {
                    lastYear = lastYear - 1;
                    lastMonth = 12;
                }
            }
        } else {
            for (int i = 0; i < 2; i++) {
                // Stops before building any month earlier than the date limit, so fewer than two
                // months may be added.
                if (this.lastYear < abortYear || (this.lastYear == abortYear && this.lastMonth < abortMonth)) {
                    return;
                }
                LevelMonthSignIn levelMonthSignIn = new LevelMonthSignIn();
                levelMonthSignIn.currentYear = this.lastYear;
                levelMonthSignIn.currentMonth = this.lastMonth;
                levelMonthSignIn.monthTitle = this.lastYear +
                        "." + this.lastMonth + "月(签到" + levelMonthSignIn.list.size() + "天)";
                levelMonthSignIns.add(0, levelMonthSignIn);
                this.lastMonth--;
                if (this.lastMonth == 0) {
                    this.lastYear = this.lastYear - 1;
                    this.lastMonth = 12;
                }
            }
        }
    }
}
