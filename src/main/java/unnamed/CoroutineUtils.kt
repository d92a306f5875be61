/*
 * Starts suspend blocks that take a receiver. One runs a scope coroutine's block undispatched in
 * the caller's frame and returns its unboxed result or COROUTINE_SUSPENDED; the other starts a
 * block and sends its outcome to a completion continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.withCoroutineContext

internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw becomes CompletedExceptionally, so it passes through
        // makeCompletingOnce like a failed result.
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    } else {
        val state = makeCompletingOnce(result)
        // The block has finished but children are still running, so the caller suspends until the
        // scope completes.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) {
            val cause = state.cause
            // The cause is rethrown, with its stack trace rebuilt from uCont's frame when recovery
            // is on and uCont is a stack frame.
            throw if (!RECOVER_STACK_TRACES || uCont !is CoroutineStackFrame)
                cause else recoverFromStackFrame(cause, uCont as CoroutineStackFrame)
        }

        return unboxState(state)
    }
}

public fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    probeCoroutineCreated(completion)
    val value = try {
        withCoroutineContext(completion.context, null) {
            startCoroutineUninterceptedOrReturn(receiver, completion)
        }
    } catch (e: Throwable) {
        // A throw while starting goes to completion rather than the caller, and the return skips
        // the resume below.
        completion.resumeWithException(e)
        return
    }
    // A suspended start resumes completion later by itself, so only an immediate value is passed
    // here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resume(value as T)
    }
}
