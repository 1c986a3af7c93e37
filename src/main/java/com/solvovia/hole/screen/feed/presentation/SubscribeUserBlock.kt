package com.solvovia.hole.screen.feed.presentation

import user.CurrentUser

internal class SubscribeUserBlock(
    private val presenter: FeedPresenter,
) : suspend (CurrentUser) -> Unit {
    override suspend fun invoke(user: CurrentUser) {
        // Each user is handed to the presenter exactly as it arrives.
        presenter.dispatchCurrentUser(user)
    }
}
