/*
 * Hands a parsed form-post reply, with its callback's response type, to deliverResult on the main
 * thread.
 */
package unnamed;

import org.json.JSONObject;

public class PostSuccessTask implements Runnable {
  public final PostCallback owner;
  public final JSONObject json;
  
  public PostSuccessTask(PostCallback callback, JSONObject result) {
    owner = callback;
    json = result;
  }

  @Override
  public void run() {
    owner.helper.deliverResult(json, owner.responseType);
  }
}
