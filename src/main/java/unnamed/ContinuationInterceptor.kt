/*
 * Declares a coroutine context element that wraps continuations, keyed by its companion Key, whose
 * lookup and removal also accept polymorphic AbstractCoroutineContextKey sub-keys.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@OptIn(ExperimentalStdlibApi::class)
public interface ContinuationInterceptor : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        /**
         * A polymorphic key matches only if this element's key is its sub-key and tryCast accepts
         * this element; any other key must be the companion Key itself.
         */
        @Suppress("UNCHECKED_CAST")
        if (key is AbstractCoroutineContextKey<*, *>) return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        @Suppress("UNCHECKED_CAST")
        return if (ContinuationInterceptor === key) this as E else null
    }
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Mirrors get: a matching key leaves an empty context, anything else returns this element
        // unchanged.
        if (key is AbstractCoroutineContextKey<*, *>) return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        @Suppress("UNCHECKED_CAST")
        return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }
}
