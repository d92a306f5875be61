/*
 * Takes OkHttp's outcome for a multipart post on an OkHttp worker thread. A 200 reply is logged
 * with its duration, parsed, stripped of nulls and sent to the main thread through
 * MultipartSuccessTask. Other status codes go to deliverError as an HttpCodeException. Network
 * failures and unparseable bodies both end in MultipartFailureTask on the main looper.
 */
package unnamed;

import android.os.Handler;

import com.ralrelio.zztcp.ZLog;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MultipartPostCallback implements Callback {
  public final HttpHelper helper;
  public final String url;
  public final long startTime;
  public final Class responseType;
  
  @SuppressWarnings("rawtypes")
  public MultipartPostCallback(HttpHelper helper, String url, long startTime, Class responseType) {
    this.helper = helper;
    this.url = url;
    this.startTime = startTime;
    this.responseType = responseType;
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    try {
      final int code = response.code();
      final long duration = Calendar.getInstance().getTimeInMillis() - startTime;
      // Only exactly 200 counts as success, so other 2xx codes such as 204 are reported as errors.
      if (code == 200) {
        final String content = response.body().string();
        Logger2.log(content, "url is : " + url + ", duration: " + duration + "ms\nresponse is : ");
        ZLog.logI("Http", " post url: " + url + ", duration: " + duration + "ms success");

        final JSONObject json = new JSONObject(content);
        HttpHelper.cleanResult(helper, json);
        Handler handler = new Handler(HttpHelper.appContext.getMainLooper());
        handler.post(new MultipartSuccessTask(this, json));
      } else {
        ZLog.logE("Http", " post url: " + url + ", duration: " + duration + "ms error code:" + code);
        // The body is closed on the error path to release the connection; on success, string()
        // reads it fully and closes it.
        response.body().close();
        HttpHelper.reportError(helper, helper.new HttpCodeException("http code:" + code));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // Wrapping the JSON error lets a bad body take the same failure path as a network error.
      onFailure(call, new IOException(e));
    }
  }
  
  @Override
  public void onFailure(Call call, IOException e) {
    Handler handler = new Handler(HttpHelper.appContext.getMainLooper());
    handler.post(new MultipartFailureTask(this, e));
  }
}
