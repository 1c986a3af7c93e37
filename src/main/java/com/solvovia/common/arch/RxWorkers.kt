/*
 * Bundles RxJava schedulers for subscribing and observing; observeImmediateWorker defaults to
 * observeWorker.
 */
package com.solvovia.common.arch

import io.reactivex.Scheduler

data class RxWorkers(val subscribeWorker: Scheduler, val observeWorker: Scheduler, val observeImmediateWorker: Scheduler = observeWorker)
