/*
 * Extension functions that run a stream's subscription work on one worker and deliver its results
 * on another, both taken from an RxWorkers instance, for each RxJava stream type.
 */
package com.solvovia.common.util

import com.solvovia.common.arch.RxWorkers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun Completable.applyWorkersCompletable(workers: RxWorkers): Completable =
    compose {
        // subscribeOn sets where upstream work starts and observeOn where results reach the
        // subscriber; the same pattern repeats for each type below.
        it.subscribeOn(workers.subscribeWorker).observeOn(workers.observeWorker)
    }

fun <T> Flowable<T>.applyWorkersFlowable(workers: RxWorkers): Flowable<T> =
    compose {
        it.subscribeOn(workers.subscribeWorker).observeOn(workers.observeWorker)
    }

fun <T> Observable<T>.applyWorkersObservable(workers: RxWorkers): Observable<T> =
    compose {
        it.subscribeOn(workers.subscribeWorker).observeOn(workers.observeWorker)
    }

fun <T> Single<T>.applyWorkersSingle(workers: RxWorkers): Single<T> =
    compose {
        it.subscribeOn(workers.subscribeWorker).observeOn(workers.observeWorker)
    }

/**
 * Applies the workers to the stream that a caller reads as "maybe" several values.
 */
fun <T> Observable<T>.applyWorkersMaybe(workers: RxWorkers): Observable<T> = applyWorkersObservable(workers)

/**
 * Flowable overload of the same alias, delegating to applyWorkersFlowable.
 */
fun <T> Flowable<T>.applyWorkersMaybe(workers: RxWorkers): Flowable<T> = applyWorkersFlowable(workers)
