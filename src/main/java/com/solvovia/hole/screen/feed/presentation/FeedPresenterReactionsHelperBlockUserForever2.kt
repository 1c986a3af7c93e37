/*
 * Suspending step that takes a user id and calls hideUser for it on the presenter's interactor.
 */
package com.solvovia.hole.screen.feed.presentation

internal class `FeedPresenter$ReactionsHelper$blockUserForever$2`(
    private val presenter: FeedPresenter,
) : suspend (String) -> Unit {
    override suspend fun invoke(userId: String) {
        presenter.interactor.hideUser(userId)
    }
}
