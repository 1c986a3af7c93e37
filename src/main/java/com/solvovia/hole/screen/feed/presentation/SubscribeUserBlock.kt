/*
 * Suspending callback passing each received CurrentUser2 to the presenter's dispatchCurrentUser.
 */
package com.solvovia.hole.screen.feed.presentation

import app.user.CurrentUser2

internal class SubscribeUserBlock(
    private val presenter: FeedPresenter,
) : suspend (CurrentUser2) -> Unit {
    override suspend fun invoke(user: CurrentUser2) {
        presenter.dispatchCurrentUser(user)
    }
}
