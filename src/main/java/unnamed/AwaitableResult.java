/*
 * Merges Kotlin's KCallable and Function types into one interface sharing result type R.
 */
package unnamed;

import kotlin.reflect.KCallable;

public interface AwaitableResult<R> extends KCallable<R>, kotlin.Function<R> {
}
