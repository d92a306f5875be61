package unnamed;

import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * Base implementation of FusableQueue which rejects the offer(T) method.
 *
 * @param <T> the element type
 */
public abstract class AbstractRejectingQueue<T> implements QueueDisposable<T> {

    /**
     * Subclasses are consumer-side only; offer always throws UnsupportedOperationException.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

}
