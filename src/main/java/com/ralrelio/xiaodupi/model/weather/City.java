package com.ralrelio.xiaodupi.model.weather;

import android.content.Context;

import org.json.JSONObject;

/** A city found by chsWeather/searchCity: its code (area_id), city and district. */
public class City {
    private final String areaId;
    private final String city;
    private final String district;

    public City(Context context, JSONObject json) {
        areaId = json.optString("area_id", "");
        city = json.optString("city", "");
        district = json.optString("district", "");
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** "district，city", or the city alone when the district is empty or the same. */
    public StringBuilder getCityTotalName() {
        StringBuilder name = new StringBuilder();
        if (district.length() > 0 && !district.equals(city)) {
            name.append(district).append("，");
        }
        return name.append(city);
    }
}
