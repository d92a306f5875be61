/*
 * Defines a coroutine context key for an element subtype that stays tied to a base key: matchesKey
 * accepts either this key or the base key, and convert narrows an element through the supplied
 * cast function.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final CoroutineContext.Key<?> baseKey;
    public final Function1<CoroutineContext.Element, E> safeCast;

    public ElementKey(CoroutineContext.Key<B> key, Function1<? super CoroutineContext.Element, ? extends E> castFunction) {
        Intrinsics.checkParameterIsNotNull(key, "baseKey");
        Intrinsics.checkParameterIsNotNull(castFunction, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) castFunction;
        // a key built on another ElementKey shares that key's base key
        this.baseKey = key instanceof ElementKey ? ((ElementKey) key).baseKey : key;
    }

    public final E convert(CoroutineContext.Element element) {
        Intrinsics.checkParameterIsNotNull(element, "element");
        return (E) this.safeCast.invoke(element);
    }

    public final boolean matchesKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A lookup by the base key or by this key matches; another ElementKey built on the same
        // base key is a different object and does not match.
        return key == this || this.baseKey == key;
    }
}
