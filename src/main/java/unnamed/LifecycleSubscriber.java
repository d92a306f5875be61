package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * An observer of an Observable or a Single that is tied to a lifecycle: once the lifecycle is
 * destroyed the subscription is disposed, so no result reaches a finished page. Subclasses
 * override the callbacks they need.
 */
public abstract class LifecycleSubscriber<T> implements Observer<T>, SingleObserver<T>, LifecycleEventObserver {

    private final Lifecycle lifecycle;
    private Disposable disposable;

    public LifecycleSubscriber(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onSuccess(T t) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onError(Throwable e) {
        lifecycle.removeObserver(this);
        Logger2.e("LifecycleSubscriber", String.valueOf(e));
    }

    @Override
    public void onComplete() {
        lifecycle.removeObserver(this);
    }
}
