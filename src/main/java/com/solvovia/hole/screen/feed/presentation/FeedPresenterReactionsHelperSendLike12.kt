/*
 * Takes a user id and has the presenter's interactor update that user's status with isRead set to
 * false.
 */
package com.solvovia.hole.screen.feed.presentation

internal class `FeedPresenter$ReactionsHelper$sendLike$1$2`(
    private val presenter: FeedPresenter,
) : suspend (String) -> Unit {
    override suspend operator fun invoke(userId: String) {
        presenter.interactor.updateUserStatus(userId, isRead = false)
    }
}
