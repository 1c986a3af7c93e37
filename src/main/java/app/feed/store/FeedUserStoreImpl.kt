/*
 * Keeps one state flow per user id and replaces its value with the result of applying a change.
 * Changes for ids with no flow are dropped, and clear empties the map.
 */
package app.feed.store

import com.solvovia.sdk.users.domain.model.feed.FeedUser
import feed.FeedUserChange
import feed.FeedUserChangeApplier
import kotlinx.coroutines.flow.MutableStateFlow

class FeedUserStoreImpl : FeedUserStore {

    private val usersFlows = mutableMapOf<String, MutableStateFlow<FeedUser>>()

    override fun applyChange(change: FeedUserChange) {
        usersFlows[change.userId]?.value
            ?.let { FeedUserChangeApplier.applyChange(it, change) }
            ?.also { usersFlows[change.userId]?.value = it }
    }

    override fun clear() {
        usersFlows.clear()
    }
}
