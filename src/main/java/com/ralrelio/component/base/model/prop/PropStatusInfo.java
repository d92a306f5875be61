/*
 * Records an active prop effect as a multiplier value, an expire time and the local time at which
 * the object was made. It can be built directly or from JSON, and getSpeedStr turns a multiplier
 * into a display label.
 */
package com.ralrelio.component.base.model.prop;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.FloatFormatter;

public class PropStatusInfo extends IModel {
    public float value;
    public int expireTime;
    public long startTime;

    /**
     * Prefixes the speed-up label to the value as formatted by FloatFormatter. It is static, so it
     * can be called with any float and not only this object's value.
     */
    public static String getSpeedStr(float value){
        return "加速×" + FloatFormatter.format(value);
    }

    public PropStatusInfo(float value,int expireTime){
        this.value = value;
        this.expireTime = expireTime;
        // startTime is the device clock in epoch milliseconds when the object was built, not a
        // value sent by the server.
        this.startTime = System.currentTimeMillis();
    }

    public PropStatusInfo(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        // A missing "value" key makes optDouble return NaN. A missing "expire" key gives 0.
        this.value = (float) jsonObject.optDouble("value");
        this.expireTime = jsonObject.optInt("expire");
        this.startTime = System.currentTimeMillis();
    }

    public int getExpireTime() {
        return expireTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public float getValue() {
        return value;
    }



    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
