/*
 * Marks a user as pending hide, waits three seconds, then passes the user to the helper's
 * dislikeUser. It follows the block flow except for that final step.
 */
package com.solvovia.hole.screen.feed.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class `FeedPresenter$ReactionsHelper$hideUser$1`(
    private val presenter: FeedPresenter,
    private val userId: String,
    private val helper: FeedPresenter.ReactionsHelper,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        presenter.dispatchHidePending(userId)
        delay(3000L)
        helper.dislikeUser(userId)
    }
}
