/*
 * Four reaction kinds, used as the non-null incoming and outgoing fields of Reactions.
 */
package com.solvovia.sdk.users.domain.model.feed

enum class ReactionType {
    LIKE,
    DISLIKE,
    BLOCK,
    NONE
}
