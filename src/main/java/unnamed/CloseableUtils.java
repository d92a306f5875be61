package unnamed;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public final class CloseableUtils {
    // Closes the resource; a failure while closing is attached to the pending exception, if any
    public static final void closeSafely(Closeable closeable, Throwable e) throws IOException {
        // A null closeable is ignored.
        if (closeable != null) {
            if (e == null) {
                // With no pending exception, a close failure reaches the caller.
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    ExceptionsKt.addSuppressed(e, closeException);
                }
            }
        }
    }
}
