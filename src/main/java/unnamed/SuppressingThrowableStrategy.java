package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Attaches the second throwable to the first as suppressed. Both must be non-null.
 */
public class SuppressingThrowableStrategy extends PlatformCompat {
    @Override
    public void addSuppressed(Throwable one, Throwable two) {
        Intrinsics.checkParameterIsNotNull(one, "cause");
        Intrinsics.checkParameterIsNotNull(two, "exception");
        one.addSuppressed(two);
    }
}
