/*
 * Holds one layer of a clothes item: either a name with x, y and z read from JSON, or a drawable
 * resource id with x, y and z given in code.
 */
package com.ralrelio.xiaodupi.model.mine;

import java.io.Serializable;

import org.json.JSONObject;

public class Cloth implements Serializable {

    public String name;
    public int x;
    public int y;
    public int z;
    public int res;

    /**
     * Leaves res at 0, while the other constructor leaves name null.
     */
    public Cloth(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        x = jsonObject.optInt("x");
        y = jsonObject.optInt("y");
        z = jsonObject.optInt("z");
    }

    public Cloth(int resId, int x, int y, int z) {
        this.res = resId;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return "Cloth{" +
                "name='" + name + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", res=" + res +
                '}';
    }
}
