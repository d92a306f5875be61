/*
 * Sends POST requests, with or without files, to baseUrl plus a path. Before sending, it copies
 * the caller's params into a key-sorted TreeMap and adds device, app and time fields plus a token
 * built from all values. HttpHelper performs the request, and replies come back through
 * deliverResult. That method reads status, data and message, adjusts the time offset on 201,
 * broadcasts a LogoutEvent on 404 and passes the outcome to the listener. The static settings are
 * shared by every instance and must be set before requests are made.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.zztcp.ZLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class DupiHttpClient extends HttpHelper {

    public static String baseUrl;
    public static String releaseUrl;
    public static String secretKey;
    public static String appVersion;
    public static String gatewayUrl;

    /**
     * These hold the latest request as the caller gave it; common fields and the token go into a
     * copy, so getParams never shows them.
     */
    public String path;
    public Map params;
    public ClientOptions options;
    public ResponseHandler responseHandler;


    @Override
    public void post(String path, Map<String, Object> params, Class cls, boolean showAllData) {
        this.path = path;
        this.params = params;
        // Offline is reported as code -2 without sending; with no listener, the check is skipped
        // and the request goes out anyway.
        if (!NetworkUtil.isNetworkAvailable(appContext) && listener != null) {
            listener.onResult(null, new RequestError("", -2, null));
        } else {
            TreeMap<String, Object> paramsMap;
            if (params != null) {
                // The TreeMap copy leaves the caller's map untouched and sorts the keys, which
                // fixes the order of values inside the token.
                paramsMap = new TreeMap<>(params);
            } else {
                paramsMap = new TreeMap<>();
            }
            Logger2.log(paramsMap.toString(), "path is ~ " + baseUrl + path + "\nrequest params is ~ ");
            // Common fields are added after logging, so the log shows only the caller's params.
            addCommonParams(paramsMap);
            String url = baseUrl + path;
            super.post(url, paramsMap, cls, showAllData);
        }
    }

    /**
     * Sends a POST with showAllData set to false.
     */
    public void post(String path, Map<String, Object> params, Class cls) {
        post(path, params, cls, false);
    }

    @Override
    public void postWithFiles(String path, Map<String, Object> params, Map<String, Object> files, Class cls) {
        this.path = path;
        this.params = params;
        if (!NetworkUtil.isNetworkAvailable(appContext) && listener != null) {
            listener.onResult(null, new RequestError("", -2, null));
        } else {
            TreeMap<String, Object> paramsMap;
            if (params != null) {
                paramsMap = new TreeMap<>(params);
            } else {
                paramsMap = new TreeMap<>();
            }
            Logger2.log(paramsMap.toString(), "path is ~ " + baseUrl + path + "\nrequest params is ~ ");
            addCommonParams(paramsMap);
            String url = baseUrl + path;
            super.postWithFiles(url, paramsMap, files, cls);
        }
    }

    @Override
    public void deliverResult(JSONObject responseBody, Class cls) {
        if (listener == null) {
            return;
        }
        try {
            // A missing key throws JSONException, which reaches the listener as an error with null
            // data.
            int status = responseBody.getInt("status");
            Object data = responseBody.get("data");
            if (status == 0) {
                // When data's class differs from cls, a new default instance of cls is delivered
                // instead of data. If instantiation fails, the listener gets the error.
                if (data.getClass() != cls && cls != null) {
                    listener.onResult(cls.newInstance(), null);
                } else {
                    listener.onResult(data, null);
                }
            } else {
                String message = responseBody.getString("message");
                RequestError error = new RequestError(message, status, data);
                // Code 201 carries the server time in seconds as data; the saved offset is server
                // minus local, e.g. 1000 and 990 give 10.
                if (error.code == 201) {
                    if (data instanceof Number) {
                        long currTime = System.currentTimeMillis() / 1000;
                        Long serverTime = Long.parseLong(data.toString());
                        TimeProvider.setTimeDiff(serverTime - currTime);
                        TimeProvider.setServerTime(serverTime);
                    }
                } else if (error.code == 404) {
                    // The listener still receives the data and the error after the LogoutEvent.
                    EventBus.getDefault().post(new LogoutEvent());
                }
                listener.onResult(data, error);
            }
        } catch (JSONException e) {
            listener.onResult(null, new RequestError(e));
        } catch (InstantiationException e) {
            e.printStackTrace();
            listener.onResult(null, new RequestError(e));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            listener.onResult(null, new RequestError(e));
        }
    }


    public static void addCommonParams(Map<String, Object> params) {
        addCommonParams(params, null);
    }

    /**
     * Fills params in place; a non-null serverSalt replaces secretKey at the end of the token
     * input.
     */
    public static void addCommonParams(Map<String, Object> params, String serverSalt) {
        if (params == null)
            return;
        params.put("system_type", "android");
        params.put("channel_type", ChannelUtils.getChannel(appContext));
        params.put("version", "1.0");
        params.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("system_version", Build.VERSION.RELEASE);
        params.put("network", AppInfo.getNetworkType(appContext));
        params.put("carrier", AppInfo.getCarrier(appContext));
        params.put("resolution", ScreenUtils.getResolution(appContext));
        params.put("density", appContext.getResources().getDisplayMetrics().density);

        ZLog.logI("DupiHTTPClient", "generateSystemParams");

        try {
            // appVersion is refreshed on each call; if the lookup fails, the previous static value
            // is kept.
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        params.put("app_version", appVersion);
        params.put("patch_version", PrefsUtil.get(appContext, "PreferencePatchVersion", "0"));
        params.put("device_id", AppInfo.getDeviceId(appContext));
        Long currTime = System.currentTimeMillis() / 1000;
        // The timestamp is local seconds plus an offset saved in preferences, or 0 when none is
        // stored.
        long diffTime = PrefsUtil.get(appContext, "PreferenceTimeDiff", Long.valueOf(0l));
        long curTime = currTime + diffTime;
        params.put("timestamp", curTime);
        // Booleans become 1 or 0 first, so the token input reads digits rather than true or false.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                entry.setValue(((Boolean) value).booleanValue() ? 1 : 0);
            }
        }
        StringBuffer buffer = new StringBuffer();
        // The token input is each non-null value in iteration order, without keys or separators,
        // followed by the salt; a TreeMap makes that order alphabetical by key. The token is added
        // last, so it never feeds its own input.
        for (Map.Entry<String, Object> item : params.entrySet()) {
            if (item.getValue() != null) {
                buffer.append(item.getValue());
            }
        }
        buffer.append(serverSalt != null ? serverSalt : secretKey);
        String token = UrlCodec.encode(buffer.toString());
        params.put("token", token);
    }

    public Map getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }
}
