/*
 * A callback with one method, onResponse, which takes an ActivityResultListener.
 */
package unnamed;

public interface ResponseListener {
  public void onResponse(ActivityResultListener response);
}
