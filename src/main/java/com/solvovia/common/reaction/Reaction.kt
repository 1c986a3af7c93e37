/*
 * Reaction states stored as the sent reaction on a cached user, separate from the SDK Reaction
 * interface.
 */
package com.solvovia.common.reaction

enum class Reaction {
    Like,
    SuperLike,
    Dislike,
    Block,
    None
}
