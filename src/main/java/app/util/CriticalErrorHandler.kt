/*
 * Sorts unhandled errors into critical and non-critical ones: critical errors are logged and then
 * rethrown from accept, and all others are only logged.
 */
package app.util

import io.reactivex.functions.Consumer
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import logging.Logger2

class CriticalErrorHandler : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // This is an exact class match, so a subclass of a listed exception does not count as
        // critical by itself.
        var critical = error::class in criticalExceptions

        if (error is CompositeException) {
            // Looks one level into a CompositeException, so it is critical if any wrapped error's
            // class is listed.
            critical = critical || error.exceptions.any { it::class in criticalExceptions }
        }

        if (critical) {
            Logger2.log("Received critical unhandled exception: $error")
            throw error
        } else {
            Logger2.log("Not sure how to handle this exception: $error")
        }
    }

    companion object {
        private val criticalExceptions = listOf(
            NullPointerException::class,
            OnErrorNotImplementedException::class,
            MissingBackpressureException::class
        )
    }
}
