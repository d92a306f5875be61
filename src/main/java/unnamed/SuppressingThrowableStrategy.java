/*
 * Attaches one throwable to another as suppressed through Throwable.addSuppressed, after rejecting
 * a null argument.
 */
package unnamed;

import kotlin.internal.PlatformImplementations;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableStrategy extends PlatformImplementations {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(cause, "cause");
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        cause.addSuppressed(exception);
    }
}
