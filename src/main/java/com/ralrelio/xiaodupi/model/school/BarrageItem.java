/*
 * Represents one barrage message read from JSON: its id, text and VIP level. It also has a few
 * fields that the JSON constructor leaves unset: an origin point, a view and an isSelf flag.
 * Equality and hashing both depend only on id. The id is also what it reports under the fixed type
 * "recipe".
 */
package com.ralrelio.xiaodupi.model.school;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.ReportParams;

public class BarrageItem extends IModel implements ReportParams {

    public String id;
    public String contentStr;

    public int vipLevel;
    public boolean isSelf;

    public Point origin;

    /**
     * Leaves every field at its default, so callers fill id and content themselves.
     */
    public BarrageItem() {
    }

    public ViewGroup view = null;

    public BarrageItem(Context context, JSONObject jsonObject) {
        this.contentStr = jsonObject.optString("content");
        this.id = jsonObject.optString("id");
        this.vipLevel = jsonObject.optInt("vip_level");
    }

    /**
     * Items match when both ids are null or when the ids are equal strings. Content, VIP level and
     * position do not count.
     */
    @Override
    public boolean equals(Object t) {
        if (!(t instanceof BarrageItem)) {
            return false;
        }
        BarrageItem b = (BarrageItem) t;
        if (b.id == null ? this.id == null : b.id.equals(this.id)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the id's hash, or 0 for a null id, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String getReportType() {
        return "recipe";
    }

    @Override
    public String getReportId() {
        return id;
    }
}
