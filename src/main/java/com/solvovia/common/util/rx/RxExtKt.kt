/*
 * Kotlin extensions for RxJava that add disposables to a CompositeDisposable, wrap or share
 * streams, and retry on a five-second timer. Both retryOnConnectionError variants pass each error
 * to delayRetryOrError, which either emits a timer tick to resubscribe or rethrows to end the
 * stream.
 */
package com.solvovia.common.util.rx

import app.util.isServerError
import com.solvovia.sdk.common.error.ConnectionException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

fun CompositeDisposable.addTo(disposable: Disposable) {
    add(disposable)
}

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

// Waits before the next retry when the predicate accepts the error, otherwise passes the error on.
private fun delayRetryOrError(
    e: Throwable,
    predicate: (Throwable) -> Boolean
): Flowable<Long> {
    return if (predicate.invoke(e)) {
        Timber.e(e)
        Flowable.timer(5L, TimeUnit.SECONDS)
    } else {
        Flowable.error(e)
    }
}

/**
 * The receiver is captured now and emitted again on each subscription.
 */
fun <T : Any> T.toSingle(): Single<T> = Single.fromCallable { this }

fun Completable.shareCompletable(): Completable {
    // With share(), concurrent subscribers use one upstream subscription; after it terminates, a
    // later subscriber resubscribes upstream.
    return toObservable<Any>()
        .share()
        .ignoreElements()
}

fun <T : Any> Single<T>.shareSingle(): Single<T> {
    return toObservable()
        .share()
        .singleOrError()
}

fun Completable.retryOnConnectionError(retryServerErrors: Boolean): Completable {
    return this.retryWhen {
        it.flatMap { e ->
            delayRetryOrError(e) {
                when (e) {
                    is ConnectionException -> true
                    else -> if (retryServerErrors) {
                        e.isServerError()
                    } else {
                        false
                    }
                }
            }
        }
    }
}

fun <T : Any> Observable<T>.retryOnConnectionError(): Observable<T> {
    return this.retryWhen {
        it.flatMap { e ->
            delayRetryOrError(e) { e is ConnectionException }.toObservable()
        }
    }
}

// Resubscribes 5 seconds after any error; the caller logs the error before.
fun <T : Any> Observable<T>.handleErrorAndRetry(): Observable<T> {
    return this.retryWhen {
        // There is no predicate, so every error is retried and the stream never ends with an
        // error.
        it.flatMap { Observable.timer(5L, TimeUnit.SECONDS) }
    }
}
