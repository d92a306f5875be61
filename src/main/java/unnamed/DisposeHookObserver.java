/*
 * Observer wrapper that runs a hook when the upstream subscription arrives and another when the
 * chain is disposed, passing items straight through. It hands itself downstream as the Disposable,
 * so downstream disposal goes through dispose and fires the hook. After that, onComplete and
 * onError no longer reach downstream.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;

public final class DisposeHookObserver<T> implements Observer<T>, Disposable {

    public Disposable upstream;
    public final Observer<? super T> downstream;
    public final Consumer<? super Disposable> onSubscribe;
    public final Action onDispose;

    public DisposeHookObserver(Observer<? super T> downstream, Consumer<? super Disposable> onSubscribe, Action onDispose) {
        this.downstream = downstream;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            this.onSubscribe.accept(d);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            d.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(th, this.downstream);
            return;
        }
        // validate rejects a second onSubscribe, so upstream is set once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {
        if (this.upstream != DisposableHelper.DISPOSED) {
            this.downstream.onComplete();
        }
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.upstream != DisposableHelper.DISPOSED) {
            this.downstream.onError(throwable);
        } else {
            RxJavaPlugins.onError(throwable);
        }
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public void dispose() {
        Disposable d = this.upstream;
        if (d != DisposableHelper.DISPOSED) {
            // Marking DISPOSED before the hook runs makes repeated dispose calls run it once; a
            // failing hook is reported to RxJavaPlugins and upstream is still disposed.
            this.upstream = DisposableHelper.DISPOSED;
            try {
                this.onDispose.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
            }
            d.dispose();
        }
    }
}
