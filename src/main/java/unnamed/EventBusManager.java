package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the weather of the chosen city and hands it to every registered listener (the chat
 * tab's weather card, the city list). The reply is kept per user as "WeatherDate_" + user id,
 * with its time as "UpdateWeatherTime", so that one request serves a day.
 */
public class EventBusManager {
    public static final String WEATHER_PATH = "chsWeather/getWeather";

    private static EventBusManager instance;

    private final List<ResultListener> listeners = new ArrayList<>();

    public static synchronized EventBusManager getInstance() {
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    public synchronized void register(ResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(ResultListener listener) {
        listeners.remove(listener);
    }

    /** Forgets every listener (logout). */
    public synchronized void release() {
        listeners.clear();
    }

    /** params: info_id, the city's code. */
    public void request(RequestManager requestManager, Map params) {
        requestManager.requestData(WEATHER_PATH, params, JSONObject.class, false, true, new RequestManager.SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                PrefsUtil.putString(null, "WeatherDate_" + UserUtils.INSTANCE.getUserId2(), String.valueOf(data));
                PrefsUtil.put(null, "UpdateWeatherTime", TimeProvider.currentTimeMillis());
                for (ResultListener listener : snapshot()) {
                    listener.onResult(data);
                }
            }
        }, new RequestManager.ErrorListener() {
            @Override
            public void onError(HttpHelper.RequestError errorInfo) {
                for (ResultListener listener : snapshot()) {
                    listener.onItemResult(errorInfo);
                }
            }
        });
    }

    /** The weather of a newly chosen city; its listeners learn of the change by the reply. */
    public void requestCityChange(RequestManager requestManager, Map params) {
        request(requestManager, params);
    }

    private synchronized List<ResultListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
