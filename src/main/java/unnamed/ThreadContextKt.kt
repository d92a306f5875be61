/*
 * Saves and restores per-thread state for every ThreadContextElement in a coroutine context. The
 * value returned by updateThreadContext must be passed back to restoreThreadContext on the same
 * context. That value is the zero marker when there are no elements, the single element's own
 * value when there is one, or a ThreadState holding one value per element.
 */
package unnamed

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.ThreadState

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

private val zeroMarker = Symbol("ZERO")

/**
 * Folds to 0 for no elements, to the element itself for one, and to a count for more. The first
 * element replaces 0, a second reads that element as 1 and gives 2, and a third gives 3.
 */
private val countElements: (Any?, Element) -> Any? = { count, element ->
    if (element is ThreadContextElement<*>)
        (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
    else
        count
}

@Suppress("UNCHECKED_CAST")
private val findThreadContextElement: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: element as? ThreadContextElement<*>
    }

private val updateState:
        (ThreadState, Element) -> ThreadState =
    { state, element ->
        if (element is ThreadContextElement<*>) {
            state.append(element.updateThreadContext(state.context))
        }
        state
    }

@Suppress("UNCHECKED_CAST")
private val restoreState:
        (ThreadState, Element) -> ThreadState =
    { state, element ->
        if (element is ThreadContextElement<*>)
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.take())
        state
    }

// Yields either the single thread context element or a count of them
internal fun CoroutineContext.countThreadContextElements(): Any {
    return fold(0, countElements)!!
}

@Suppress("UNCHECKED_CAST")
internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed count or element, so the context is not
    // folded a second time.
    val countOrElement = oldState ?: countThreadContextElements()
    return when {
        countOrElement == 0 -> zeroMarker
        countOrElement is Int -> fold(ThreadState(this, countOrElement), updateState)
        else -> (countOrElement as ThreadContextElement<Any?>)
            .updateThreadContext(this)
    }
}

internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    when (oldState) {
        zeroMarker -> return
        is ThreadState -> {
            oldState.start()
            // Both folds walk the context in the same order, so each take() pairs with the value
            // appended for that element during update.
            fold(oldState, restoreState)
        }
        else -> {
            val findOne = fold<ThreadContextElement<*>?>(null, findThreadContextElement)
            (findOne as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
        }
    }
}
