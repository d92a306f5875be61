package unnamed;

/**
 * Base implementation of FusableQueue which rejects the offer(T) method.
 *
 * @param <T> the element type
 */
public abstract class AbstractRejectingQueue<T> implements FusableQueue<T> {

    /**
     * Subclasses are consumer-side only; offer always throws UnsupportedOperationException.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

}
