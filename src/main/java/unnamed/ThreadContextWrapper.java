package unnamed;

public final class ThreadContextWrapper extends ThreadContext {
    /**
     * getThread always returns the thread given to the constructor, null included.
     */
    public final Thread thread;

    public ThreadContextWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
