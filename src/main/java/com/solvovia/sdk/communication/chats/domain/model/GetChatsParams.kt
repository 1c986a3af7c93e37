/*
 * Filters for a chat list query; each one is optional and defaults to null.
 */
package com.solvovia.sdk.communication.chats.domain.model

import com.solvovia.sdk.common.domain.model.OffsetParams
import java.util.Date

data class GetChatsParams(
    val showExpired: Boolean? = null,
    val myStatus: String? = null,
    val offsetParams: OffsetParams? = null,
    val updateAfter: Date? = null
)
