/*
 * A Kotlin function type that takes five typed arguments and returns R.
 */
package unnamed;

import kotlin.Function;

public interface Invoker5<P1, P2, P3, P4, P5, R> extends Function<R>{
 R invoke(P1 obj, P2 obj2, P3 obj3, P4 obj4, P5 obj5);
}
