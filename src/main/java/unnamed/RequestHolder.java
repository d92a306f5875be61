/*
 * Declares access to a request's priority, stored request and state.
 */
package unnamed;

public interface RequestHolder {
    void setPriority(int priority);

    wg2<?> getRequest();

    void setRequest(wg2<?> request);

    int getState();
}
