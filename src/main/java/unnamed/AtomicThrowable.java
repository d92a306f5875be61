/*
 * Accumulates errors in one atomic Throwable through RxJava's ExceptionHelper; terminate returns
 * what was accumulated and closes the holder, so later addThrowable calls return false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.util.ExceptionHelper;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    public static final long serialVersionUID = 3949248817947090603L;

    public boolean addThrowable(Throwable ex) {
        return ExceptionHelper.addThrowable(this, ex);
    }

    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }
}
