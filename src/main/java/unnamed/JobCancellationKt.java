package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationKt {
    /**
     * Forwards the scope and cause unchanged.
     */
    public static final void cancel(CoroutineScopeRef scope, CancellationException cancellationException) {
        JobCancellationImpl.cancel(scope, cancellationException);
    }

    /**
     * Kotlin default-argument entry point. The mask i and obj pass through untouched.
     */
    public static void cancel$default(CoroutineScopeRef scope, CancellationException cancellationException, int i, Object obj) {
        JobCancellationImpl.cancel$default(scope, cancellationException, i, obj);
    }
}
