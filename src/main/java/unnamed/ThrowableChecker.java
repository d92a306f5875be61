/*
 * Disposable handle whose accepts reports whether it takes a given Throwable.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public interface ThrowableChecker extends DisposableHandle {
    boolean accepts(Throwable throwable);
}
