/*
 * Runs on the main thread after a multipart post fails. It gives the helper's listener a
 * RequestError wrapping the IOException, then logs the failed url.
 */
package unnamed;

import com.ralrelio.zztcp.ZLog;

import java.io.IOException;

public class MultipartFailureTask implements Runnable {
  public final MultipartPostCallback owner;
  public final IOException error;
  
  public MultipartFailureTask(MultipartPostCallback callback, IOException e) {
    owner = callback;
    error = e;
  }

  @Override
  public void run() {
    if (owner.helper.listener != null) {
      owner.helper.listener.onResult(null, owner.helper.new RequestError(error));
    }
    Logger2.log("url is ~ " + owner.url + " failed");
    ZLog.logE("HttpRequest", " post url: " + owner.url + " net work failed");
  }
}
