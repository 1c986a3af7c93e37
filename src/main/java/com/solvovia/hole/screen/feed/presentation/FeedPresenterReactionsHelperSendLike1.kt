/*
 * Sends a like for one user: it looks the user up, claims the user in the helper's latch, adds
 * them to likesInProgress, registers a read-status reset through callUnlatchOnCompletion, and may
 * navigate. An error thrown anywhere on that path removes the in-progress mark and goes to
 * dispatchError.
 */
package com.solvovia.hole.screen.feed.presentation

import feed.shouldNavigateAfterLike
import kotlinx.coroutines.CoroutineScope

internal class `FeedPresenter$ReactionsHelper$sendLike$1`(
    private val helper: FeedPresenter.ReactionsHelper,
    private val userId: String,
    private val presenter: FeedPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // If getUser yields null, the method returns before the latch is touched.
            val user = helper.getUser(userId) ?: return
            // When tryLaunch returns false, the method ends here with no state change and no
            // completion step.
            if (!helper.latch.tryLaunch(userId)) {
                return
            }
            presenter.dispatchUpdate(`FeedPresenter$ReactionsHelper$sendLike$1$1`(userId))
            helper.callUnlatchOnCompletion(
                userId,
                `FeedPresenter$ReactionsHelper$sendLike$1$2`(presenter),
            )
            if (shouldNavigateAfterLike(user)) {
                presenter.router.navigateAfterLike(userId)
            }
        } catch (e: Throwable) {
            // Drop the in-progress mark and report the failure
            presenter.dispatchUpdate(`FeedPresenter$ReactionsHelper$sendLike$1$3`(userId))
            presenter.dispatchError(e)
        }
    }
}
