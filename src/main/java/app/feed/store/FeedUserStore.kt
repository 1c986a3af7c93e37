package app.feed.store

import feed.FeedUserChange

interface FeedUserStore {

    /**
     * Applies the change to the stored feed user, if there is one
     */
    fun applyChange(change: FeedUserChange)

    /**
     * Drops every stored feed user, so later changes are ignored until users are stored again.
     */
    fun clear()
}
