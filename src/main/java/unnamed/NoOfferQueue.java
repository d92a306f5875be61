/*
 * Base for fused queues that only hand out items through poll. It extends AtomicInteger so
 * subclasses also get a counter, and it rejects offer.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NoOfferQueue<T> extends AtomicInteger implements QueueDisposable<T> {
    public static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T t) {
        // Items come in through the subscriber's own callbacks. Calling offer on this queue from
        // outside is not supported.
        throw new UnsupportedOperationException("Should not be called");
    }
}
