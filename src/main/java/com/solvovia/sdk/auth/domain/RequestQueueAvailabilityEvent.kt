/*
 * Carries either an availability flag or an error; an error event always reports the queue as
 * unavailable.
 */
package com.solvovia.sdk.auth.domain

class RequestQueueAvailabilityEvent private constructor(
    val available: Boolean,
    val error: Throwable?
) {
    companion object {
        fun withAvailability(available: Boolean) = RequestQueueAvailabilityEvent(available, null)
        fun withError(error: Throwable) = RequestQueueAvailabilityEvent(false, error)
    }

    fun isError(): Boolean = error != null
}
