/*
 * Suspending callback that wraps each received AccessState in an AccessStateUpdate for the
 * presenter's dispatchUpdate.
 */
package com.solvovia.hole.screen.feed.presentation

import app.access.AccessState

internal class AccessStateBlock(
    private val presenter: FeedPresenter,
) : suspend (AccessState) -> Unit {
    override suspend fun invoke(state: AccessState) {
        presenter.dispatchUpdate(AccessStateUpdate(state))
    }
}
