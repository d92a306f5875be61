/*
 * Holds the identifying header of a statistics event and renders it as JSON under short keys.
 * Those keys are ui for the user id, mc for the machine code, mid for the machine id, aid for the
 * app id, ts for the timestamp and ver for the version. The status field travels with the header
 * but is never written into the JSON.
 */
package unnamed;

import com.tencent.wxop.stat.common.StatCommonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EventHeader {
    public String userId = null;
    public String machineCode = null;
    public String appId = null;
    public String machineId = "0";
    public int version = 0;
    public long timestamp = 0;

    public int status;

    public EventHeader(String userId, String machineCode, int status){
        this.userId = userId;
        this.machineCode = machineCode;
        this.status = status;
    }

    public JSONObject toJsonObject() {
        JSONObject headerJson = new JSONObject();

        try {
            // String fields go through the helper's jsonPut, while the two numeric fields use
            // JSONObject.put directly.
            StatCommonHelper.jsonPut(headerJson, "ui", userId);
            StatCommonHelper.jsonPut(headerJson, "mc", machineCode);
            StatCommonHelper.jsonPut(headerJson, "mid", machineId);
            StatCommonHelper.jsonPut(headerJson, "aid", appId);
            headerJson.put("ts", timestamp);
            // A JSONException is swallowed, so whatever keys were put before the failure are still
            // returned.
            headerJson.put("ver", version);
        } catch (JSONException e) {
        }
        return headerJson;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public String getUserId(){
        return userId;
    }

    public String getMachineCode(){
        return machineCode;
    }

    public int getStatus(){
        return status;
    }

    @Override
    public String toString() {
        // Builds a fresh JSON object on every call.
        return toJsonObject().toString();
    }

}
