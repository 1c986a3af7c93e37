/*
 * Suspending callback forwarding each count to the presenter as a NewUsersCountUpdate.
 */
package com.solvovia.hole.screen.feed.presentation

internal class NewUsersCountBlock(
    private val presenter: FeedPresenter,
) : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) {
        presenter.dispatchUpdate(NewUsersCountUpdate(count))
    }
}
