/*
 * A shared no-op handle. dispose does nothing and accepts rejects every throwable, so the single
 * INSTANCE serves wherever a handle with nothing to release is needed.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle implements DisposableHandle, ThrowableChecker {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();
    @Override
    public boolean accepts(Throwable t) {
        return false;
    }
    @Override
    public void dispose() {
    }
    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
