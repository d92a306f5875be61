package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.concurrent.CancellationException;

public final class JobCancellationKt {
    /**
     * Forwards the scope and cause unchanged.
     */
    public static final void cancel(CoroutineScope scope, CancellationException cancellationException) {
        CoroutineScopeKt.cancel(scope, cancellationException);
    }

    /**
     * Kotlin default-argument entry point: bit 1 of the mask i leaves the cause out; obj is unused.
     */
    public static void cancel$default(CoroutineScope scope, CancellationException cancellationException, int i, Object obj) {
        CoroutineScopeKt.cancel(scope, (i & 1) != 0 ? null : cancellationException);
    }
}
