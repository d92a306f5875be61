/*
 * Disposable whose disposed state is its reference being null. The first dispose takes the value
 * out and passes it to onDispose, and isDisposed checks for null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    public static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T t) {
        // A null value would look disposed from the start, so null is rejected at construction.
        super(ObjectHelper.requireNonNull(t, "value is null"));
    }

    public abstract void onDispose(T t);

    @Override
    public final void dispose() {
        T andSet;
        // The plain get call skips the atomic swap when already disposed. getAndSet then makes
        // sure that, across racing threads, only one gets the value and calls onDispose.
        if (get() != null && (andSet = getAndSet(null)) != null) {
            onDispose(andSet);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
