/*
 * Sends statistics requests asynchronously through one shared OkHttpClient with 20-second connect,
 * read and write timeouts and two interceptors. Server roots and paths are mutable statics. Every
 * URL getter goes through getServerUrl, which reads the StatisticsManager config on each call.
 * Setter changes and a changed config therefore take effect on the next URL built.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StatisticsClient {

    public static String baseUrl = "http://collector-a.example/";
    public static String backupUrl = "https://collector-b.example/";

    public static String uploadLogPath = "crash/uploadUserLog";

    /**
     * Returns the base URL when the config's useBaseUrl() is true, otherwise the backup URL.
     */
    public static String getServerUrl() {


        if (StatisticsManager.getInstance().getConfig().useBaseUrl()) {
            return baseUrl;
        }
        return backupUrl;
    }

    public static String addCrashPath = "crash/addCrash";

    public static String addEventPath = "event/addEvent";


    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .addInterceptor(StatInterceptors.DEFAULT)
            .addInterceptor(new StatRequestInterceptor()).build();

    public static void sendRequest(Request request) {
        sendRequestWithCallback(request, null);
    }

    public static void sendRequestWithCallback(Request request, Callback callback) {
        // The call is enqueued, so both callbacks run later on OkHttp's dispatcher thread, not on
        // the caller's thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("DpStatistic", "request successful");
                // A supplied callback takes over the response and must close it. Without a
                // callback, the response is closed here.
                if (callback != null) {

                    callback.onResponse(call, response);
                } else {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("DpStatistic", "request failure");
                // Without a callback, a failure is only logged.
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }
        });
    }

    public static void setAddCrashPath(String addCrashPath) {
        StatisticsClient.addCrashPath = addCrashPath;
    }

    /**
     * The backup URL comes first in the parameter order and the base URL second.
     */
    public static void setBaseUrls(String backup, String base) {
        StatisticsClient.backupUrl = backup;
        baseUrl = base;
    }

    /**
     * Root and path are joined with no separator, so a root must end in '/' and a path must not
     * begin with one.
     */
    public static String getAddCrashUrl() {
        return getServerUrl() + addCrashPath;
    }

    public static void setAddEventPath(String addEventPath) {
        StatisticsClient.addEventPath = addEventPath;
    }

    public static String getAddEventUrl() {
        return getServerUrl() + addEventPath;
    }

    public static void setUploadLogPath(String useLogPath) {
        StatisticsClient.uploadLogPath = useLogPath;
    }

    public static String getUploadLogUrl() {
        return getServerUrl() + uploadLogPath;
    }
}
