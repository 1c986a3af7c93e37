/*
 * Contract for publishing feed user changes and observing them as a stream.
 */
package app.feedusers

import feed.FeedUserChange
import kotlinx.coroutines.flow.Flow

interface FeedUserChangesRepository {
    fun emitChange(change: FeedUserChange)

    fun getChanges(): Flow<FeedUserChange>
}
