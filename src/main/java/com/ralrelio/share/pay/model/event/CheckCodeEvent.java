package com.ralrelio.share.pay.model.event;

import org.json.JSONObject;

/**
 * Asks the open scan-code page to acknowledge a paid order; it answers with CheckCodeBackEvent.
 */
public class CheckCodeEvent {
    public final JSONObject jsonObject;

    public CheckCodeEvent(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
