/*
 * Routes a dispatched task to its dispatcher, to this thread's unconfined event loop, or straight
 * into its continuation, building the success or failure result from the task's taken state.
 */
package coroutines.dispatch

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.withContinuationContext

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    val resumeMode: Boolean = (mode == 4)
    // The dispatcher is consulted only when mode is not 4, the delegate is a
    // DispatchedContinuation, and both modes agree on cancellability; otherwise the task resumes
    // directly.
    if (!resumeMode && delegate is DispatchedContinuation<*> && (mode.isCancellableMode == this.resumeMode.isCancellableMode)) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            this.runUnconfinedEventLoop()
        }
    } else {
        this.resumeWithResult(delegate, resumeMode)
    }
}

/**
 * Modes 1 and 2 are cancellable and 2 alone is reusable, so every reusable mode is also
 * cancellable.
 */
internal inline val Int.isCancellableMode: Boolean get() = this == 1 || this == 2

internal inline val Int.isReusableMode: Boolean get() = this == 2

@Suppress("UNCHECKED_CAST")
internal fun <T> DispatchedTask<T>.resumeWithResult(delegate: Continuation<T>, resumeMode: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null)
        Result.failure<T>(exception)
    else
        Result.success(getSuccessfulResult<T>(state))
    // With the flag set, delegate must be a DispatchedContinuation, and the resume runs inside
    // withContinuationContext using its countOrElement.
    if (resumeMode) {
        delegate as DispatchedContinuation<T>
        val continuation = delegate.continuation
        withContinuationContext(continuation, delegate.countOrElement) {
            continuation.resumeWith(result)
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun <T> DispatchedTask<T>.runUnconfinedEventLoop() {
    val eventLoop = UnconfinedEventLoop.getEventLoop()
    // If a loop is already running on this thread, the task is queued instead of resumed
    // recursively; otherwise this call resumes it, drains queued events, and always releases the
    // use count.
    if (eventLoop.isUnconfinedLoopActive()) { // schedule unconfined task
        eventLoop.dispatchUnconfined(this)
    } else {
        eventLoop.incrementUseCount(true)
        try {
            this.resumeWithResult(delegate, true)
            while (eventLoop.processUnconfinedEvent()) {
                // process unconfined events
            }
        } catch (e: Throwable) {
            this.handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}
