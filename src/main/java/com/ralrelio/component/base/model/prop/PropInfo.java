/*
 * Copies each key of the item_status object into statuses with its int value.
 */
package com.ralrelio.component.base.model.prop;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The user's item states ("item_status"): each item key with its number.
 */
public class PropInfo extends IModel {
    public final Map<String, Integer> statuses = new HashMap<>();

    public PropInfo(Context context, JSONObject itemStatus) {
        super(context, itemStatus);
        // itemStatus must not be null, since keys() is called on it directly.
        Iterator<String> keys = itemStatus.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optInt gives 0 for a value that is not a number.
            statuses.put(key, itemStatus.optInt(key));
        }
    }
}
