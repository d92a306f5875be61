/*
 * Abstract emitter: emit takes a value and a Continuation and returns Object.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ValueEmitter<T>
{
	public abstract Object emit(final T p0, final Continuation<? super Unit> p1);
}
