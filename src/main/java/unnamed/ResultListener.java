/*
 * A callback with one method that receives a result object and one that receives an
 * HttpHelper.RequestError.
 */
package unnamed;

public interface ResultListener {
    public void onResult(Object result);
    public void onItemResult(HttpHelper.RequestError err);
}
