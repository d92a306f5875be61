/*
 * Event request of type NETWORK_DETECTOR that adds the active key under "actky" to its JSON
 * parameters; every instance shares one static InitCallback, configured once when the class loads.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class NetworkDetectorReporter extends BaseEventRequest {

    public static final InitCallback config = new InitCallback();

    static {
        config.setValue("");
    }

    public NetworkDetectorReporter(Context context) {
        super(context, 0, config);
    }

    @Override
    public TaskType getEventType() {
        return TaskType.NETWORK_DETECTOR;
    }

    @Override
    public boolean appendExtra(JSONObject params) {
        SafeJson.put(params, "actky", ActiveKeyProvider.getActiveKey(context));
        return true;
    }
}
