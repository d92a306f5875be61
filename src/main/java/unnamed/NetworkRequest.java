/*
 * Sends JSON requests over the app's TCP client, turns the replies into callbacks, and tracks
 * network reachability. postWithPayload serializes the parameter and sends it with an optional
 * byte payload. Its reply listener sorts each outcome into a transport error, a server status
 * error, a parse error or a success. startNetworkMonitor registers a listener that pushes each
 * reachability change into TcpClient's net type and, on a real change, asks the client to
 * disconnect asynchronously. The static networkStatus is the state shared between that listener
 * and getNetworkStatus.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.api.Response;
import com.ralrelio.xiaodupi.controller.im.venus.VenusUtils;
import com.ralrelio.zztcp.TcpClient;
import com.ralrelio.zztcp.ZLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class NetworkRequest {
    public static String TAG = "ZZTCP";

    /**
     * Starts as Unknown. The monitor treats the first status seen while it is still Unknown as the
     * initial state, not as a change.
     */
    public static NetworkMonitor.NetworkStatus networkStatus = NetworkMonitor.NetworkStatus.NetworkReachabilityStatusUnknown;

    public static NetworkMonitor.NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    public static <T> void post(final String path, Object paramObj, Type type, final ResponseCallback<T> callback) {
        // Same as postWithPayload with no binary payload.
        postWithPayload(path, paramObj, null, type, callback);
    }

    public static <T> void postWithPayload(final String path, Object paramObj, byte[] payload, final Type type, final ResponseCallback callback) {
        final String requestStr;
        // A String parameter is sent as it is, as ready JSON; any other object is serialized by
        // JsonUtils. A null paramObj throws NullPointerException here.
        if (paramObj.getClass().equals(String.class)) {
            requestStr = (String)paramObj;
        } else {
            requestStr = JsonUtils.getInstance().toJson(paramObj);
        }
        Logger2.log("tcp client","post data path:" + path + " param:" + paramObj);
        // Captured before sending so the logged duration covers the whole round trip.
        final long startTime = System.currentTimeMillis();
        TcpClient.send(path, requestStr, payload, new TcpClient.SendRespListener() {
            @Override
            public void onSendResp(int error, String data) {
                long dur = System.currentTimeMillis() - startTime;
                if (error != 0) {
                    ZLog.logI(TAG, "tcp post:" + path + ", duration:" + dur + " ms, error:" + error);
                    if (callback != null) {
                        // Transport errors are shifted by 30000 to keep them apart from server
                        // statuses, so error 5 reaches onError as 30005.
                        callback.onError(error + 30000, "网络出错了哦~");
                    }
                    return;
                }

                try {
                    Response resp = null;
                    String jsonData = null;
                    // When the target type's raw type is Response, the whole reply is parsed as
                    // that type. Otherwise message and status are read from the envelope and only
                    // its "data" field is parsed.
                    if (type != null && VenusUtils.getRawType(type) == Response.class) {
                        resp = (Response) JsonUtils.getInstance().fromJson(data, type);
                    } else {
                        JSONObject json = new JSONObject(data);
                        resp = new Response<>();
                        resp.message = json.optString("message");
                        resp.status = json.optInt("status");
                        if (type == null) {
                            // With no type, the data field is kept as a raw string and later
                            // passed to onSuccess unchanged.
                            jsonData = json.optString("data");
                        } else {
                            resp.data = JsonUtils.getInstance().fromJson(json.optString("data"), type);
                        }
                    }

                    // Any non-zero status counts as a server error and is passed on with the
                    // server's own message.
                    if (resp.status != 0) {
                        ZLog.logI(TAG, "tcp post:" + path + ", duration:" + dur + " ms, status error:" + resp.status + " error mesage:" + resp.message);
                        if (callback != null) {
                            callback.onError(resp.status, resp.message);
                        }
                        return;
                    }

                    ZLog.logI(TAG, "tcp post:" + path + ", duration:" + dur + " ms, success");

                    Logger2.logJson(data, "payloadType is ~" + path + "\n" + "requestStr is ~ " + requestStr + "\n" + "response is ~ ");

                    if (callback != null) {
                        if (type == null) {
                            callback.onSuccess(jsonData);
                        } else {
                            callback.onSuccess(resp.data);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing, or thrown by callback.onSuccess inside the try,
                    // lands here and is reported as error 40000. This means a throwing success
                    // callback also triggers onError.
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    Logger2.logError(sw.toString());
                    ZLog.logI(TAG, "tcp post:" + path + ", duration:" + dur + " ms, json error");
                    ZLog.logI(TAG, "crash detail : " + sw.toString());
                    if (callback != null) {
                        callback.onError(40000, "数据出错了哦~");
                    }
                }
            }
        });
    }

    public static void handleNetworkChange(NetworkMonitor.NetworkStatus status) {
        // The net type is applied on every notification, before the monitor listener checks for a
        // repeated status.
        applyNetType(status);
    }

    public static NetworkMonitor.NetworkStatus setNetworkStatus(NetworkMonitor.NetworkStatus status) {
        networkStatus = status;
        return status;
    }

    public static void startNetworkMonitor() {
        NetworkMonitor.getInstance().addListener(new NetworkMonitor.NetworkStatusListener() {
            @Override
            public void onStatusChanged(NetworkMonitor.NetworkStatus status) {
                NetworkRequest.handleNetworkChange(status);
                if (NetworkRequest.getNetworkStatus() == NetworkMonitor.NetworkStatus.NetworkReachabilityStatusUnknown) {
                    ZLog.logI(TAG, "network:" + NetworkRequest.describeNetwork(status));
                    NetworkRequest.setNetworkStatus(status);
                } else {
                    // A repeated notification of the current status stops here, so disconnects
                    // happen only on a real change.
                    if (status == NetworkRequest.getNetworkStatus()) {
                        return;
                    }

                    ZLog.logD(TAG, "network changed to:" + NetworkRequest.describeNetwork(status));
                    NetworkRequest.setNetworkStatus(status);

                    // Losing reachability calls disconnectAsync(3, false); any other new status
                    // calls disconnectAsync(2, true).
                    switch (status) {
                        case NetworkReachabilityStatusNotReachable:
                            TcpClient.disconnectAsync(3, false);
                            break;

                        default:
                            TcpClient.disconnectAsync(2, true);
                            break;
                    }
                }
            }
        });
    }

    public static String describeNetwork(NetworkMonitor.NetworkStatus status) {
        return nameOfNetwork(status);
    }

    /**
     * Maps mobile, wifi and not-reachable to log labels; every other status, including Unknown,
     * stays "unknown".
     */
    public static String nameOfNetwork(NetworkMonitor.NetworkStatus status) {
        String name = "unknown";
        switch (status) {
            case NetworkReachabilityStatusMobile:
                name = "mobile";
                break;

            case NetworkReachabilityStatusWifi:
                name = "wifi";
                break;

            case NetworkReachabilityStatusNotReachable:
                name = "no net";
                break;

            default:
                break;
        }

        return name;
    }

    public static void applyNetType(NetworkMonitor.NetworkStatus status) {
        // Mobile maps to 2, wifi to 1 and not reachable to 3. Any other status, including Unknown,
        // keeps 0.
        int netType = 0;

        switch (status) {
            case NetworkReachabilityStatusMobile:
                netType = 2;
                break;

            case NetworkReachabilityStatusWifi:
                netType = 1;
                break;

            case NetworkReachabilityStatusNotReachable:
                netType = 3;
                break;

            default:
                break;
        }

        TcpClient.setNetType(netType);
    }

    /**
     * onSuccess receives a String when the post was given a null type, and otherwise the object
     * parsed for that type.
     */
    public static abstract interface ResponseCallback<T> {
        abstract void onSuccess(T date);

        abstract void onError(int status, String errorMessage);
    }
}
