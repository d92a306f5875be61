/*
 * Keyed, immutable set of elements combined with plus and shrunk with minusKey. A single Element
 * is its own one-item set, EmptyScopeRef has none, and CombinedScopeRef chains a left set with one
 * element. Folding walks left to right, and plus keeps any ScopeRefInterceptor as the last,
 * outermost element.
 */
package unnamed

public interface CoroutineScopeRef {
    public operator fun <E : Element> get(key: Key<E>): E?

    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    public operator fun plus(context: CoroutineScopeRef): CoroutineScopeRef {
        if (context === EmptyScopeRef) return this
        return context.fold(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // Removing the key left nothing, so the element stands alone with no wrapper.
            if (removed === EmptyScopeRef) element else {
                // keep the interceptor element outermost
                val interceptor = removed[ScopeRefInterceptor.Key]
                if (interceptor == null) CombinedScopeRef(removed, element) else {
                    val left = removed.minusKey(ScopeRefInterceptor.Key)
                    if (left === EmptyScopeRef) CombinedScopeRef(element, interceptor) else
                        CombinedScopeRef(CombinedScopeRef(left, element), interceptor)
                }
            }
        }
    }

    public fun minusKey(key: Key<*>): CoroutineScopeRef

    public interface Key<E : Element>

    public interface Element : CoroutineScopeRef {
        public val key: Key<*>

        @Suppress("UNCHECKED_CAST")
        public override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * Returns EmptyScopeRef or this itself, so callers can tell by identity whether anything
         * was removed.
         */
        public override fun minusKey(key: Key<*>): CoroutineScopeRef =
            if (this.key == key) EmptyScopeRef else this
    }
}

/** The element that intercepts continuations; a combined ref keeps it outermost. */
public interface ScopeRefInterceptor : CoroutineScopeRef.Element {
    public companion object Key : CoroutineScopeRef.Key<ScopeRefInterceptor>
}

/** The ref with no elements. */
public object EmptyScopeRef : CoroutineScopeRef {
    override fun <E : CoroutineScopeRef.Element> get(key: CoroutineScopeRef.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineScopeRef.Element) -> R): R = initial
    override fun plus(context: CoroutineScopeRef): CoroutineScopeRef = context
    override fun minusKey(key: CoroutineScopeRef.Key<*>): CoroutineScopeRef = this
}

/** The elements of left, then element; element's key is not in left. */
internal class CombinedScopeRef(
    private val left: CoroutineScopeRef,
    private val element: CoroutineScopeRef.Element
) : CoroutineScopeRef {
    /**
     * Keys are unique within a chain, so this finds at most one match. It checks the newest
     * element first.
     */
    override fun <E : CoroutineScopeRef.Element> get(key: CoroutineScopeRef.Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineScopeRef.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Returns the same instance when the key is absent. Returns the bare element when only it
     * remains, so chains never hold an empty left side.
     */
    override fun minusKey(key: CoroutineScopeRef.Key<*>): CoroutineScopeRef {
        if (element.key == key) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyScopeRef -> element
            else -> CombinedScopeRef(newLeft, element)
        }
    }
}
