/*
 * Lists the reactions one user can send to another, each carrying the string value it exposes
 * through the SDK Reaction interface.
 */
package com.solvovia.common.reaction

import com.solvovia.sdk.reactions.domain.model.Reaction

enum class DefaultReaction(override val value: String) : Reaction {
    LIKE("liked"),
    SUPERLIKE("instachat"),
    DISLIKE("dislike"),
    BLOCK("block")
}
