/*
 * Pairs two optional filters, one per direction; both default to null.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.users.domain.model.filter.base.Filter

data class FilterReaction(
    val receivedFromUser: Filter? = null,
    val sentByMe: Filter? = null
)
