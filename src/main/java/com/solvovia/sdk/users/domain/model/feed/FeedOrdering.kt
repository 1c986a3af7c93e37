/*
 * Defines a closed set of feed sort keys, each carrying its own ascending flag.
 */
package com.solvovia.sdk.users.domain.model.feed

sealed class FeedOrdering {

    abstract val asc: Boolean

    data class Created(override val asc: Boolean) : FeedOrdering()

    data class Online(override val asc: Boolean) : FeedOrdering()

    data class Distance(override val asc: Boolean) : FeedOrdering()
}
