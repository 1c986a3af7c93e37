/*
 * Domain form of one reaction entry; ids is never null here.
 */
package com.solvovia.sdk.reactions.domain.model

import java.util.Date

data class ReactionData(
    val reaction: Reaction,
    val count: Int,
    val status: String?,
    val ids: List<String>,
    val expiresTime: Date,
    val createdTime: Date?
)
