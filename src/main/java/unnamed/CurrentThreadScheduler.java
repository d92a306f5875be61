/*
 * Hands back a new ThreadContextWrapper event loop tied to whichever thread calls create.
 */
package unnamed;

import kotlinx.coroutines.EventLoop;

public final class CurrentThreadScheduler {

    public static final EventLoop create() {
        return new ThreadContextWrapper(Thread.currentThread());
    }
}
