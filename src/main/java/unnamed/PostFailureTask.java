/*
 * Runs on the main thread after a form post fails. It logs the url first, then gives the listener
 * a RequestError wrapping the IOException; this is the reverse of the multipart task's order.
 */
package unnamed;

import com.ralrelio.zztcp.ZLog;

import java.io.IOException;

public class PostFailureTask implements Runnable {
  public final PostCallback owner;
  public final IOException error;
  
  public PostFailureTask(PostCallback callback, IOException e) {
    this.owner = callback;
    error = e;
  }

  @Override
  public void run() {
    Logger2.log("url is ~ " + owner.url + " failed");
    ZLog.logE("HttpRequest", "post url: " + owner.url + " net work failed");
    if (owner.helper.listener != null) {
      owner.helper.listener.onResult(null, owner.helper.new RequestError(error));
    }
  }
}
