/*
 * Typed callback with separate success, Disposable-carrying failure and exception paths.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface ResultCallback2<T> {
    void onSuccess(T result);
    void onFailure(Disposable e);
    void onException(Throwable e);
}
