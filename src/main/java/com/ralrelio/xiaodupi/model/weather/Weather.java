package com.ralrelio.xiaodupi.model.weather;

import android.content.Context;

import org.json.JSONObject;

/** A city's weather of the day from chsWeather/getWeather: the weather's word and the high and low temperature. */
public class Weather {
    private final String weather;
    private final String maxTmp;
    private final String minTmp;

    public Weather(Context context, JSONObject json) {
        weather = json.optString("weather", "");
        maxTmp = json.optString("max_tmp", "");
        minTmp = json.optString("min_tmp", "");
    }

    public String getWeather() {
        return weather;
    }

    public String getMaxTmp() {
        return maxTmp;
    }

    public String getMinTmp() {
        return minTmp;
    }
}
