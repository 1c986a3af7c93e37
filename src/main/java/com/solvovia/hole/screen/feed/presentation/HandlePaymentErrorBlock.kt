/*
 * Suspending block for a payment error that calls the interactor's attachHiddenUsers and, once
 * that returns, the router's onPaymentError.
 */
package com.solvovia.hole.screen.feed.presentation

import kotlinx.coroutines.CoroutineScope

internal class HandlePaymentErrorBlock(
    private val presenter: FeedPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.interactor.attachHiddenUsers()
        presenter.router.onPaymentError()
    }
}
