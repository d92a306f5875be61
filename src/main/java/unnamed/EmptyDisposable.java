package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * A stateless empty Disposable; {@link #INSTANCE} reports being disposed, {@link #NEVER} does not.
 */
public enum EmptyDisposable implements QueueDisposable<Object> {
    /**
     * A disposable that is always disposed.
     */
    INSTANCE,
    /**
     * A disposable that is not disposed.
     */
    NEVER;

    /**
     * Calls {@link EventListener#onSubscribe} with {@link #INSTANCE} followed by
     * {@code onComplete}.
     * @param e the EventListener to complete
     */
    public static void complete(EventListener<?> e) {
        // onSubscribe comes before the terminal event, so the listener always receives a
        // disposable first.
        e.onSubscribe(INSTANCE);
        e.onComplete();
    }

    /**
     * Calls {@link EventListener#onSubscribe} with {@link #INSTANCE} followed by
     * {@code onError} with the given exception.
     * @param e the EventListener to complete
     * @param t the throwable to report as the reason for the termination
     */
    public static void error(Throwable t, EventListener<?> e) {
        e.onSubscribe(INSTANCE);
        e.onError(t);
    }

    /**
     * Calls {@link SingleObserver#onSubscribe} with {@link #INSTANCE} followed by
     * {@code onError} with the given exception.
     * @param t the throwable to report as the reason for the termination
     * @param e the SingleObserver to complete
     */
    public static void error(Throwable t, SingleObserver<?> e) {
        e.onSubscribe(INSTANCE);
        e.onError(t);
    }

    /**
     * Offering values is unsupported because this queue is always empty.
     */
    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void dispose() {
        // deliberately no op
    }

    @Override
    public Object poll() throws Exception {
        // always empty
        return null;
    }

    @Override
    public boolean isEmpty() {
        // always empty
        return true;
    }

    @Override
    public void clear() {
        // nothing to clear
    }

    /**
     * Keeps only the bit with value 2 of the requested mode. For example, mode 3 gives 2 and mode
     * 1 gives 0.
     */
    @Override
    public int requestFusion(int mode) {
        return mode & 2;
    }

    /**
     * Only INSTANCE reports true. NEVER reports false.
     */
    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
