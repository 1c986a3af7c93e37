/*
 * Applies each feed user change to the feed store and the users cache, then broadcasts it to
 * anyone collecting getChanges.
 */
package app.feedusers

import com.solvovia.common.data.users.users.UsersCache
import feed.FeedUserChange
import app.feed.store.FeedUserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FeedUserChangesRepositoryImpl(
    private val feedUserStore: FeedUserStore,
    private val usersLocalSource: UsersCache,
) : FeedUserChangesRepository {

    /**
     * The extra buffer of 64 lets tryEmit succeed without suspending while collectors lag. There
     * is no replay, so a change emitted while nothing is collecting is lost.
     */
    private val changes = MutableSharedFlow<FeedUserChange>(extraBufferCapacity = 64)
    private val changesFlow = changes.asSharedFlow()

    override fun emitChange(change: FeedUserChange) {
        feedUserStore.applyChange(change)
        usersLocalSource.applyFeedUserChange(change)
        // The stores are updated before the emit, so collectors that react to a change read state
        // that already includes it. The result of tryEmit is ignored.
        changes.tryEmit(change)
    }

    override fun getChanges(): Flow<FeedUserChange> = changesFlow
}
