package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Creates this coroutine with the given [completion] and resumes it cancellably
 * through its interceptor.
 */
public fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>,
) {
    // If creating the coroutine or its first resume throws, the completion still finishes with
    // that failure.
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        reportStartFailure(completion, e)
    }
}

/**
 * Creates this coroutine with the given [receiver] and [completion] and resumes it cancellably,
 * passing [onCancellation] on to the resume.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null,
) {
    try {
        // onCancellation is null unless the caller passes one.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        reportStartFailure(completion, e)
    }
}

/**
 * Resumes this continuation cancellably through its interceptor; a failure is
 * reported to [fatalCompletion].
 */
public fun Continuation<Unit>.startCancellable(fatalCompletion: Continuation<*>) {
    try {
        // A failure here is reported to fatalCompletion, not to this continuation.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        reportStartFailure(fatalCompletion, e)
    }
}

// Hands the failure to the completion and then rethrows it.
private fun reportStartFailure(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    // The failure is rethrown after resuming, so the caller sees it even if the completion ignores
    // it.
    throw e
}
