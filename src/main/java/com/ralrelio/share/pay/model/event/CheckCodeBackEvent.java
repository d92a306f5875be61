package com.ralrelio.share.pay.model.event;

import org.json.JSONObject;

/**
 * The scan-code page's answer to CheckCodeEvent, with the same order data; the page then closes.
 */
public class CheckCodeBackEvent {
    public final JSONObject jsonObject;

    public CheckCodeBackEvent(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
