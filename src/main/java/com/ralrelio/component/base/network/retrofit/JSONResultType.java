/*
 * Turns a serialized value into an org.json JSONObject by parsing its string form. A parse failure
 * rethrows the original JSONException without wrapping it.
 */
package com.ralrelio.component.base.network.retrofit;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeserializationContext;
import unnamed.Deserializer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SerializedValue;

public final class JSONResultType implements Deserializer<JSONObject> {
    @Override
    public JSONObject deserialize(SerializedValue json, Type typeOfT, DeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            // sneakyThrow never returns. The throw in front of it only lets the method end without
            // a return value.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
