/*
 * Reads typed values out of a SerializedValue tree without throwing on absent or mismatched data.
 * Each getter first rejects null, then checks the element's kind (primitive, object or array),
 * then for scalars checks the primitive's type, and returns a neutral default at the first failed
 * check. The defaults are false, 0, the empty string, or a newly created empty JsonObject or
 * JsonArray, so callers cannot tell a missing key from a genuine false, zero or empty value.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import unnamed.JsonArray;
import unnamed.JsonObject;
import unnamed.ScalarValue;
import unnamed.SerializedValue;

public class BaseAdapter {

    public boolean getAsBoolean(SerializedValue element) {
        if (element == null) {
            return false;
        }

        if (!element.isPrimitive()) {
            return false;
        }

        ScalarValue primitive = element.getAsPrimitive();
        if (!primitive.isBoolean()) {
            return false;
        }

        return primitive.getAsBoolean();
    }

    public int getAsInt(SerializedValue element) {
        if (element == null) {
            return 0;
        }

        if (!element.isPrimitive()) {
            return 0;
        }

        ScalarValue primitive = element.getAsPrimitive();
        // No parsing is attempted here: a primitive failing isNumber() returns 0 whatever its
        // text.
        if (!primitive.isNumber()) {
            return 0;
        }

        return primitive.getAsInt();
    }

    public long getAsLong(SerializedValue element) {
        if (element == null) {
            return 0;
        }

        if (!element.isPrimitive()) {
            return 0;
        }

        ScalarValue primitive = element.getAsPrimitive();
        if (!primitive.isNumber()) {
            return 0;
        }

        return primitive.getAsLong();
    }

    public String getAsString(SerializedValue element) {
        if (element == null) {
            return "";
        }

        if (!element.isPrimitive()) {
            return "";
        }

        ScalarValue primitive = element.getAsPrimitive();
        if (!primitive.isString()) {
            return "";
        }

        return primitive.getAsString();
    }

    public JsonObject getAsJsonObject(SerializedValue element) {
        // The empty result is allocated before the checks, so each failed lookup returns a new
        // instance, and mutating it affects no tree.
        JsonObject result = new JsonObject();
        if (element == null) {
            return result;
        }

        if (!element.isObject()) {
            return result;
        }

        return element.getAsObject();
    }

    public JsonArray getAsJsonArray(SerializedValue element) {
        JsonArray result = new JsonArray();
        if (element == null) {
            return result;
        }

        if (!element.isArray()) {
            return result;
        }

        return element.getAsArray();
    }
}
