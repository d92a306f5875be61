/*
 * Static helpers that read values from org.json objects and arrays without throwing, returning an
 * empty string, an empty JSONObject or JSONArray, 0 or false when the container is null or the key
 * is missing or of the wrong type. Because the object and array lookups never return null, callers
 * can nest them, as optString(optJSONObject(json, "a"), "b"). The two constructors do nothing.
 */
package com.ralrelio.component.base.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IModel {
    public IModel() {

    }

    public IModel(Context context, JSONObject json) {

    }

    public static String optString(JSONObject json, String key) {
        if (json == null) {
            return "";
        }
        return json.optString(key, "");
    }

    public static JSONObject optJSONObject(JSONObject json, String key) {
        if (json == null) {
            return new JSONObject();
        }

        JSONObject result = json.optJSONObject(key);
        if (result == null) {
            return new JSONObject();
        } else {
            return result;
        }
    }

    public static JSONObject optJSONObject(JSONArray json, int index) {
        if (json == null) {
            return new JSONObject();
        }

        JSONObject result = json.optJSONObject(index);
        if (result == null) {
            return new JSONObject();
        } else {
            return result;
        }
    }

    public static JSONArray optJSONArray(JSONObject json, String key) {
        if (json == null) {
            return new JSONArray();
        }

        if (json.optJSONArray(key) == null) {
            return new JSONArray();
        } else {
            return json.optJSONArray(key);
        }
    }

    public static int optInt(JSONObject json, String key) {
        if (json == null) {
            return 0;
        }
        return json.optInt(key, 0);
    }

    public static boolean optBoolean(JSONObject json, String key) {
        if (json == null) {
            return false;
        }
        // True for a JSON boolean true or the string "true", and also for any non-zero number, so
        // 1 and "1" both give true, while 0 or a missing key give false.
        return json.optBoolean(key, false) || json.optInt(key, 0) != 0;
    }

    public static double optDouble(JSONObject json, String key) {
        if (json == null) {
            return 0;
        }
        // Unlike the other readers this passes no fallback, so a missing or non-numeric key gives
        // NaN from org.json, while a null object gives 0.
        return json.optDouble(key);
    }

    public static void optMap(JSONObject json, String key, Map<String, String> map) {
        if (json == null) {
            return;
        }

        // isNull is true for a missing key as well as an explicit JSON null, and a value that is
        // not an object is skipped below, so in those cases map is left untouched; otherwise
        // entries with the same keys are overwritten.
        if (json.isNull(key)) {
            return;
        }
        JSONObject o = json.optJSONObject(key);
        if (o != null) {
            Iterator<String> iterator = o.keys();
            while (iterator.hasNext()) {
                String k = iterator.next();
                String v = o.optString(k);
                map.put(k, v);
            }
        }
    }

    public static long optLong(JSONObject json, String key) {
        if (json == null) {
            return 0L;
        }
        return json.optLong(key, 0L);
    }

    public static long optLargeLong(JSONObject json, String key) {
        if (json == null) {
            return 0L;
        }

        String value = IModel.optString(json, key);
        if (!TextUtils.isEmpty(value)) {
            // A string that is not a whole decimal number, such as "12a", makes Long.valueOf throw
            // NumberFormatException; a JSON number such as 42 works because optString renders it
            // as "42".
            return Long.valueOf(value);
        }
        return 0L;
    }
}
