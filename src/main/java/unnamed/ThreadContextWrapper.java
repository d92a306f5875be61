/*
 * An event loop that reports a fixed thread, given at construction, as the thread it runs on.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadContextWrapper extends EventLoopImplBase {
    public final Thread thread;

    public ThreadContextWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
