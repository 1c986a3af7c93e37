/*
 * Enumerates the action values an Event carries; ordinals follow declaration order, so reordering
 * changes any ordinal-based use.
 */
package com.solvovia.sdk.events.domain.model

enum class EventAction {
    CHANGE,
    ADDITION,
    DELETION,
    KICKED,
    BANNED,
    FROZEN,
    PHOTO_REMOVED,
    ANNOUNCEMENT_REMOVED,
    UNBANNED,
    STATUS_UPDATE,
    ACCEPT,
    REJECT,
    PROMO,
    OVERTHROWN,
    EXPIRE,
    UNPUBLISH,
    REJECTED,
    FAILED,
    UNKNOWN
}
