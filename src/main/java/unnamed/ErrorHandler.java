/*
 * Combines a lock-free linked-list node with a Throwable-to-Unit function; concrete subclasses
 * must supply both handleError and the function's invoke.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import androidx.annotation.NonNull;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ErrorHandler extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    public abstract void handleError(@NonNull Throwable throwable);
}
