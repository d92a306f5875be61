/*
 * Runnable that holds a presenter, a list of items and a callback, and passes all three to
 * presenter.dispatch when it runs.
 */
package unnamed;

import java.util.List;

public class NotifyTask implements Runnable {
    public final ConnectionConfig presenter;
    public final List items;
    public final ActivityCallback callback;

    public NotifyTask(ConnectionConfig presenter, List items, ActivityCallback callback) {
        this.presenter = presenter;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        presenter.dispatch(items, callback);
    }
}
