/*
 * Describes an inventory item, or prop, built from a JSON object or as an empty placeholder, with
 * plain getters and setters over its fields. The use type and the two time fields together decide
 * through isUsing whether a delayed prop is active. getItemId gives the identity that
 * CacheListObject asks for.
 */
package com.ralrelio.component.base.model.prop;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;

import org.json.JSONObject;

public class Prop extends IModel implements CacheListObject{

    /**立即生效**/
    public static final String USE_TYPE_NOW = "realtime";
    /**
     * Compared against useType in isUsing; props that take effect at once never count as in use.
     */
    public static final String USE_TYPE_DELAY = "delay";

    /**
     * These values are matched against propType, which is read from the JSON key "item_type".
     */
    public static final String PROP_TYPE_EXP = "exp";
    public static final String PROP_TYPE_GOLD = "gold";
    public static final String PROP_TYPE_HP = "hp";

    public int id;
    public String imageSmall;
    public String image;
    public int count;
    public int lastTime;
    public String name;
    public String useType;
    public float useTypeValue;
    public String propType;
    public int expireTime;
    /**
     * Stays true for props parsed from JSON; only the no-argument constructor clears it, so
     * callers can tell a placeholder from real data.
     */
    public boolean hasData = true;

    public Prop(){
        hasData = false;
    }

    /**
     * Uses the org.json opt methods, so a missing key gives 0 for ints and an empty string for
     * strings. For "use_type_value", optDouble gives NaN, which is cast to a float NaN.
     */
    public Prop(Context context, JSONObject jsonObject){
        super(context, jsonObject);
        this.id = jsonObject.optInt("id");
        this.imageSmall = jsonObject.optString("image_small");
        this.image = jsonObject.optString("image");
        this.count = jsonObject.optInt("count");
        // The JSON key is "last_second", not a key named after the field.
        this.lastTime = jsonObject.optInt("last_second");
        this.name = jsonObject.optString("name");
        this.useType = jsonObject.optString("use_type");
        this.useTypeValue = (float)jsonObject.optDouble("use_type_value");
        this.propType = jsonObject.optString("item_type");
        this.expireTime = jsonObject.optInt("expire");
    }

    /**
     * 获取可使用个数
     */
    public int getCount() {
        return count;
    }

    /**
     * 获取道具过期时间
     */
    public int getExpireTime() {
        return expireTime;
    }

    /**
     * 获取道具ID
     */
    public int getId() {
        return id;
    }

    /**
     * 获取道具大图
     */
    public String getImage() {
        return image;
    }

    /**
     * 获取道具小图
     */
    public String getImageSmall() {
        return imageSmall;
    }

    /**
     * 获取道具子项id
     */
    @Override
    public String getItemId() {
        // Turns the int id into its decimal string, so id 42 becomes "42" for the cache list.
        return id + "";
    }

    public int getLastTime() {
        return lastTime;
    }

    /**
     * 获取道具名字
     */
    public String getName() {
        return name;
    }

    /**
     * 道具用处
     */
    public String getPropType() {
        return propType;
    }

    /**
     * 道具用法
     */
    public String getUseType() {
        return useType;
    }

    /**
     * 道具作用力
     */
    public float getUseTypeValue() {
        return useTypeValue;
    }

    /**
     * 是否有数据
     */
    public boolean isHasData() {
        return hasData;
    }

    /**
     * 道具是否正在使用中
     */
    public boolean isUsing() {
        // Needs all three conditions together. For example, with useType "delay", expireTime 300
        // and lastTime 600 the result is true. With expireTime 0, or with useType "realtime", it
        // is false whatever lastTime is.
        if (this.useType.equals(USE_TYPE_DELAY)
                && expireTime != 0 && expireTime <= lastTime) {
            return true;
        }
        return false;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }


    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setImage(String image) {
        this.image = image;
    }


    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setUseTypeValue(float useTypeValue) {
        this.useTypeValue = useTypeValue;
    }

}
