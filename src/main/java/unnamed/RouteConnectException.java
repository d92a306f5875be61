/*
 * Groups a first IOException and any later ones into one unchecked exception. The first is both
 * the cause and the initial exception, and each later one is attached to it as suppressed and
 * becomes the last.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class RouteConnectException extends RuntimeException {
    public final IOException initialException;
    public IOException lastException;

    public final void addSuppressedException(IOException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Suppressed exceptions go onto the first IOException, not onto this wrapper.
        initialException.addSuppressed(e);
        lastException = e;
    }


    public final IOException getFirstConnectException() {
        return initialException;
    }

    public final IOException getLastException() {
        return lastException;
    }

    public RouteConnectException(IOException firstConnectException) {
        super(firstConnectException);
        Intrinsics.checkNotNullParameter(firstConnectException, "firstConnectException");
        initialException = firstConnectException;
        lastException = firstConnectException;
    }
}
