/*
 * Suspending callback that unpacks a Boolean and a user map keyed by string, passing both to
 * dispatchUsersChange in that order.
 */
package com.solvovia.hole.screen.feed.presentation

import com.solvovia.sdk.users.domain.model.feed.FeedUser

internal class UsersChangeCollectBlock(
    private val presenter: FeedPresenter,
) : suspend (Pair<Boolean, Map<String, FeedUser>>) -> Unit {
    override suspend fun invoke(pair: Pair<Boolean, Map<String, FeedUser>>) {
        presenter.dispatchUsersChange(pair.first, pair.second)
    }
}
