package com.solvovia.sdk.purchases.data

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Performs subscription retry attempts with increasing intervals between each attempt:
 * @param maxRetry - retry quantity if fails.
 * @param delay - initial delay, doubled on each further retry.
 * @param canRetry - condition for retry.
 * @return fills either with subscription content or triggers error.
 */
internal fun <T : Any> Single<T>.retryWithIncreasingDelay(
    maxRetry: Int,
    delay: Long,
    canRetry: (Throwable) -> Boolean
): Single<T> {
    // Created once per call of this function, so all subscriptions to the returned Single share
    // this count.
    var retryCounter = 0
    return this
        .retryWhen { flowable ->
            flowable
                .flatMap { throwable ->

                    if (!canRetry(throwable) || ++retryCounter > maxRetry) {
                        // Non-retryable errors skip the increment and end retrying with the
                        // original throwable.
                        return@flatMap Flowable.error<Throwable>(throwable)
                    }

                    // Retry n waits delay·2^(n-1) ms: with 1000 that is 1000, 2000, 4000.
                    Flowable.timer(
                        delay * 2.0.pow(retryCounter - 1).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }
        }
}
