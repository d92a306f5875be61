/*
 * Lifecycle observer that disposes one RxJava subscription when its lifecycle owner reaches
 * ON_DESTROY. Nothing is released unless setDisposable was called and the observer was registered
 * with a lifecycle before that event.
 */
package com.ralrelio.xiaodupi.utils.skeleton.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class RxDisposeObserver implements LifecycleObserver {
    public Disposable disposable;

    public final void setDisposable(Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        this.disposable = disposable;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Disposable disposable2 = this.disposable;
        if (disposable2 != null) {
            if (disposable2 == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (!disposable2.isDisposed()) {
                Disposable disposable3 = this.disposable;
                if (disposable3 != null) {
                    disposable3.dispose();
                }
            }
        }
    }
}
