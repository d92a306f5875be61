/*
 * Hands a parsed multipart reply, with its callback's response type, to deliverResult on the main
 * thread.
 */
package unnamed;

import org.json.JSONObject;

public class MultipartSuccessTask implements Runnable {
  public final MultipartPostCallback owner;
  public final JSONObject json;
  
  public MultipartSuccessTask(MultipartPostCallback callback, JSONObject result) {
    owner = callback;
    json = result;
  }

  @Override
  public void run() {
    owner.helper.deliverResult(json, owner.responseType);
  }
}
