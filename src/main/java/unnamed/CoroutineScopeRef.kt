package unnamed

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

public interface CoroutineScopeRef {
    public operator fun <E : Element> get(key: Key<E>): E?

    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    public operator fun plus(context: CoroutineScopeRef): CoroutineScopeRef {
        // Adding the empty ref changes nothing.
        if (context === EmptyCoroutineContext) return this
        // Each element of context replaces any element with the same key already in the
        // accumulator.
        return context.fold(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element else {
                // keep the interceptor element outermost
                val interceptor = removed[ContinuationInterceptor.Key]
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor.Key)
                    // The interceptor is re-added last, so it stays the outer wrapper after every
                    // addition.
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                        CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
    }

    public fun minusKey(key: Key<*>): CoroutineScopeRef

    public interface Key<E : Element>

    /**
     * A single element is a ref holding only itself, so get and minusKey match just its own key.
     */
    public interface Element : CoroutineScopeRef {
        public val key: Key<*>

        @Suppress("UNCHECKED_CAST")
        public override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        public override fun minusKey(key: Key<*>): CoroutineScopeRef =
            if (this.key == key) EmptyCoroutineContext else this
    }
}
