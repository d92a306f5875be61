/*
 * Builds the session-environment event on top of the base request fields. It adds the user status,
 * an optional config object and a flag when MobileNetwork.check passes. EnvInfoCollector then
 * writes whatever it collects into the same JSON.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEnvTask extends BaseEventRequest {

    public EnvInfoCollector envReporter;
    public JSONObject config = null;

    public SessionEnvTask(Context context, int errorCode, JSONObject config, InitCallback initCallback){
        super(context, errorCode, initCallback);
        this.envReporter = new EnvInfoCollector(context);
        this.config = config;
    }

    @Override
    public TaskType getEventType(){
        return TaskType.SESSION_ENV;
    }

    @Override
    public boolean appendExtra(JSONObject eventJson) throws JSONException {
        // Each extra key is written only when its source is present, so missing user info or
        // config just leaves out "ut" or "cfg".
        if(userInfo != null){
            eventJson.put("ut", userInfo.getStatus());
        }

        if(config != null) {
            eventJson.put("cfg", config);
        }
        if (MobileNetwork.check(context)) {
            eventJson.put("ncts", 1);
        }

        // Collection runs last and writes into the same eventJson, and the method returns true in
        // every case.
        envReporter.collect(eventJson, null);
        return true;
    }

}
