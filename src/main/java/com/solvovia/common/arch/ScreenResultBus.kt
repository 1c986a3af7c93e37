/*
 * Passes ScreenResults from the code that posts them to subscribers through a PublishSubject, so a
 * subscriber sees only the results posted after it subscribed.
 */
package com.solvovia.common.arch

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ScreenResultBus {

    private val subject: PublishSubject<ScreenResult> = PublishSubject.create()

    private val events = MutableSharedFlow<Any>(0, 1)
    private val publicEvents = events.asSharedFlow()

    val results: Observable<ScreenResult>
        get() = subject

    /**
     * Delivered at once to the current subscribers only; with none, the result is dropped.
     */
    fun postResult(result: ScreenResult) {
        subject.onNext(result)
    }
}
