/*
 * Helpers that start a suspend block on the calling thread, with no dispatcher, and route its
 * outcome to a completion continuation. Each start function runs the block until it first
 * suspends. An immediate value or a thrown exception goes straight to resumeWith, while a
 * suspension leaves resumption to the block. The Undispatched variants install the completion's
 * thread context for that first run and restore it afterwards. The two ScopeCoroutine functions
 * instead complete the scope coroutine and return its value, signal suspension, or rethrow its
 * failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block in the current thread, inside the thread context of the completion.
public fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // probeCoroutineCreated may substitute a debug-probe continuation, so every result below is
    // sent to the returned continuation, not the original.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The context is switched only for the synchronous part, and finally restores it whether
        // the block returns, suspends or throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension becomes a failed result, and the early return keeps
        // the completion from being resumed a second time.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later; any other value
    // is the finished result.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Runs the block in the current thread without touching the thread context.
public fun <T> (suspend () -> T).startCoroutineUnintercepted(completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs the block as the body of this scope coroutine and returns its value directly, returns
 * COROUTINE_SUSPENDED when the caller has to wait, or throws the failure.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedResult(receiver: R, block: suspend R.() -> T): Any? {
    // Attaches this coroutine to its parent job before the block starts.
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // The exception is turned into a completed-exceptionally state, so it goes through the
        // same completion path as a normal value.
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        val state = makeCompletingOnce(result)
        // Children are still running, so completion is deferred and the caller sees suspension.
        if (state === COMPLETING_WAITING_CHILDREN) {
            COROUTINE_SUSPENDED
        } else {
            if (state is CompletedExceptionally) {
                val cause = state.cause
                val continuation = uCont
                // With stack-trace recovery on and a frame-capable continuation, the cause is
                // rethrown with the caller's frame attached.
                throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
                    recoverFromStackFrame(cause, continuation) else cause
            }
            state.unboxState()
        }
    }
}

public fun <R, T> (suspend (R) -> T).startCoroutineUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

public fun <R, T> (suspend (R) -> T).startCoroutineUninterceptedWithReceiver(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Like startUndispatchedResult, but a timeout of this very coroutine is not rethrown.
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedResultIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    var result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        result = COROUTINE_SUSPENDED
    } else {
        val state = makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) {
            result = COROUTINE_SUSPENDED
        } else if (state is CompletedExceptionally) {
            val cause = state.cause
            // Any failure other than a timeout raised for this very coroutine is rethrown, as in
            // startUndispatchedResult.
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
                val continuation = uCont
                throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
                    recoverFromStackFrame(cause, continuation) else cause
            }
            // For this coroutine's own timeout, an exception thrown by the block is still
            // rethrown, while a normal value from the block is returned as is.
            if (result is CompletedExceptionally) {
                val resultCause = result.cause
                val continuation = uCont
                throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
                    recoverFromStackFrame(resultCause, continuation) else resultCause
            }
        } else {
            result = state.unboxState()
        }
    }
    return result
}
