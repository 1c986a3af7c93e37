/*
 * Immutable data class holding three flags, compared and copied by value.
 */
package storage.prefs

data class UnPublishConfirmParams(
    val hasChats: Boolean,
    val fromFeed: Boolean,
    val shouldCreateNew: Boolean
)
