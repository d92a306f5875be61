/*
 * An RxJava error consumer whose accept does nothing; the single static instance lets failed
 * streams end silently.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser;

import io.reactivex.functions.Consumer;

public final class ErrorIgnorer<T> implements Consumer<Throwable> {
    public static final ErrorIgnorer instance;

    @Override
    public final void accept(Throwable it) {
    }

    static {
        ErrorIgnorer errorIgnorer = new ErrorIgnorer();
        instance = errorIgnorer;
    }
}
