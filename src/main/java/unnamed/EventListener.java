package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Receives the subscription handle, the items and the terminal event of a sequence.
 *
 * @param <T> the received value type
 */
public interface EventListener<T> {
    /**
     * Provides the EventListener with a {@link Disposable} for the sequence.
     *
     * @param d the Disposable instance
     */
    void onSubscribe(Disposable d);

    /**
     * Provides the EventListener with a new item to observe.
     *
     * @param t the item emitted
     */
    void onNext(T t);

    /**
     * Notifies the EventListener of an error condition.
     *
     * @param e the exception encountered
     */
    void onError(Throwable e);

    /**
     * Notifies the EventListener that the sequence finished without error.
     */
    void onComplete();

}
