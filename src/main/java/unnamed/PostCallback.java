/*
 * Takes OkHttp's result for a form post on a worker thread. A parsed, null-stripped reply goes to
 * the main looper through PostSuccessTask, and a network failure or unparseable body goes through
 * PostFailureTask. Other status codes go straight to deliverError as an HttpCodeException.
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

/**
 * Handles post responses. Only status 200 is parsed. duration is wall-clock milliseconds since
 * the request was built.
 */
public class PostCallback implements Callback {
  public final HttpHelper helper;
  public final String url;
  public final long startTime;
  public final Class responseType;
  
  @SuppressWarnings("rawtypes")
  public PostCallback(HttpHelper helper, String url, long startTime, Class responseType) {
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
      if (code == 200) {
        // string() reads the whole body into memory and closes it, so it can be called only once
        // per response.
        final String content = response.body().string();
        Logger2.log(content, "url is : " + url + ", duration: " + duration + "ms\nresponse is : ");
        ZLog.logI("Http", "post url : " + url + ", duration : " + duration + "ms success");

        final JSONObject json = new JSONObject(content);
        HttpHelper.cleanResult(helper, json);
        Handler handler = new Handler(HttpHelper.appContext.getMainLooper());
        handler.post(new PostSuccessTask(this, json));
      } else {
        ZLog.logE("Http", " post url: " + url + ", duration: " + duration + "ms error code:" + code);
        // Closing the whole response releases the connection without reading the body.
        response.close();
        HttpHelper.reportError(helper, helper.new HttpCodeException("http code:" + code));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // Wrapping the JSON error routes a bad body through the same failure task as a network
      // error, so the listener sees a RequestError either way.
      onFailure(call, new IOException(e));
    }
  }
  
  @Override
  public void onFailure(Call call, IOException e) {
    Handler handler = new Handler(HttpHelper.appContext.getMainLooper());
    handler.post(new PostFailureTask(this, e));
  }
}
