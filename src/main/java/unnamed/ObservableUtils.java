/*
 * Shortcuts for subscribing when a source's value is available synchronously. tryScalarSubscribe
 * checks whether a source is Callable, evaluates it on the spot, applies the mapper and delivers
 * straight to the observer. scalarXMap builds an Observable that runs the mapper on a fixed value
 * for each subscriber. In both, a mapped source that is itself Callable is evaluated at once and
 * its value emitted through ScalarDisposable, while any other source is subscribed to directly;
 * errors reach the observer through EmptyDisposable.error.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableUtils {

    /**
     * Returns true when the observer has been fully handled here, by error, completion or
     * subscription; false means the source is not Callable and the caller must subscribe normally.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSubscribe(ObservableSource<T> source,
                                             Observer<? super R> observer,
                                             Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        if (source instanceof Callable) {
            T t;

            try {
                t = ((Callable<T>)source).call();
            } catch (final Throwable ex) {
                // Fatal errors are rethrown instead of reaching the observer.
                Exceptions.throwIfFatal(ex);
                EmptyDisposable.error(ex, observer);
                return true;
            }

            // A Callable source returning null is treated as empty, so the observer completes
            // without a value.
            if (t == null) {
                EmptyDisposable.complete(observer);
                return true;
            }

            ObservableSource<? extends R> r;

            try {
                r = mapper.apply(t);
                ObjectHelper.requireNonNull(r, "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptyDisposable.error(ex, observer);
                return true;
            }

            if (r instanceof Callable) {
                R u;

                try {
                    u = ((Callable<R>)r).call();
                } catch (final Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptyDisposable.error(ex, observer);
                    return true;
                }
                if (u == null) {
                    EmptyDisposable.complete(observer);
                    return true;
                }
                // onSubscribe must receive the disposable before run, so the observer can request
                // fusion or dispose before the value is emitted.
                ScalarDisposable<R> sd = new ScalarDisposable<R>(observer, u);
                observer.onSubscribe(sd);
                sd.run();
            } else {
                r.subscribe(observer);
            }

            return true;

        }
        return false;
    }

    public static <T, U> Observable<U> scalarXMap(T value, Function<? super T, ? extends ObservableSource<? extends U>> mapper) {
        return RxJavaPlugins.onAssembly(new ScalarXMapObservable<T, U>(value, mapper));
    }

    public static final class ScalarXMapObservable<T, R> extends Observable<R> {
        public final T value;

        public final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        public ScalarXMapObservable(T value, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void subscribeActual(Observer<? super R> observer) {
            ObservableSource<? extends R> t;
            try {
                // The mapper runs anew on each subscription, so each subscriber gets its own
                // mapped source.
                t = mapper.apply(value);
                ObjectHelper.requireNonNull(t, "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                EmptyDisposable.error(ex, observer);
                return;
            }

            if (t instanceof Callable) {
                R u;

                try {
                    u = ((Callable<R>)t).call();
                } catch (final Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptyDisposable.error(ex, observer);
                    return;
                }
                if (u == null) {
                    EmptyDisposable.complete(observer);
                    return;
                }
                ScalarDisposable<R> sd = new ScalarDisposable<R>(observer, u);
                observer.onSubscribe(sd);
                sd.run();
            } else {
                t.subscribe(observer);
            }
        }
    }

    /**
     * Emits one value either as a fused queue or by direct push, tracked by its int state: 0
     * fresh, 1 fused with the value pending, 2 emitting, 3 done or disposed.
     */
    public static final class ScalarDisposable<T>
            extends AtomicInteger
            implements QueueDisposable<T>, Runnable {
        public static final long serialVersionUID = 3880992722410194083L;
        public final Observer<? super T> observer;
        public final T value;

        public ScalarDisposable(Observer<? super T> observer, T value) {
            this.observer = observer;
            this.value = value;
        }

        @Override
        public void dispose() {
            set(3);
        }

        @Override
        public boolean isDisposed() {
            return get() == 3;
        }

        @Override
        public int requestFusion(int mode) {
            // Only the synchronous mode bit 1 is granted; the observer then pulls the value
            // through poll, and run does nothing because the state is no longer 0.
            if ((mode & 1) != 0) {
                lazySet(1);
                return 1;
            }
            return 0;
        }

        @Override
        public boolean offer(T value) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public T poll() throws Exception {
            // Hands out the value once: the first poll after fusion moves to state 3, and later
            // polls return null.
            if (get() == 1) {
                lazySet(3);
                return value;
            }
            return null;
        }

        @Override
        public boolean isEmpty() {
            return get() != 1;
        }

        @Override
        public void clear() {
            lazySet(3);
        }

        @Override
        public void run() {
            // The compareAndSet from 0 to 2 lets only one run emit, and none after fusion or
            // disposal.
            if (get() == 0 && compareAndSet(0, 2)) {

                observer.onNext(value);
                // If the observer disposed during onNext the state is already 3, so onComplete is
                // skipped.
                if (get() == 2) {
                    lazySet(3);
                    observer.onComplete();
                }
            }
        }
    }

}
