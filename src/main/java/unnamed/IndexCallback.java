/*
 * Single-method callback that receives an int index through onIndex.
 */
package unnamed;

public interface IndexCallback {
    void onIndex(int i);
}
