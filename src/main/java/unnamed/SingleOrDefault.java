/*
 * Turns an ObservableSource into a Single that succeeds with the source's only item, or with
 * defaultValue if the source completes empty. A second item fails the Single with
 * IllegalArgumentException and disposes the source. An empty source with a null default fails with
 * NoSuchElementException. The inner observer holds the item until completion and uses done to drop
 * signals after it has finished.
 */
package unnamed;

import java.util.NoSuchElementException;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleOrDefault<T> extends Single<T> {

    public final ObservableSource<? extends T> source;
    public final T defaultValue;

    public SingleOrDefault(ObservableSource<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscription gets its own observer, so value and done are not shared between
        // subscribers.
        this.source.subscribe(new SingleOrDefaultObserver<>(observer, this.defaultValue));
    }

    public static final class SingleOrDefaultObserver<T> implements Observer<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final T defaultValue;

        public Disposable upstream;

        public T value;

        public boolean done;

        public SingleOrDefaultObserver(SingleObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            if (!this.done) {
                // A stored value means an item already arrived, so this second one ends the Single
                // at once.
                if (this.value != null) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                    return;
                }
                this.value = value;
            }
        }

        @Override
        public void onError(Throwable e) {
            if (this.done) {
                // After termination, a late error is routed to RxJavaPlugins instead of being sent
                // twice.
                RxJavaPlugins.onError(e);
                return;
            }
            this.done = true;
            this.downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                Object value = this.value;
                this.value = null;
                // Example: a source that emits 5 then completes gives onSuccess(5); one that emits
                // nothing with default 0 gives onSuccess(0); one that emits 1 then 2 fails at 2.
                if (value == null) {
                    value = this.defaultValue;
                }
                if (value != null) {
                    this.downstream.onSuccess((T) value);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
