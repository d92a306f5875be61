package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks that Kotlin code compiles to, under the names the app's Java files call.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwNullPointer() {
        Intrinsics.throwNpe();
    }
}
