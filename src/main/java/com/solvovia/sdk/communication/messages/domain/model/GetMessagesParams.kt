/*
 * Paging options for history requests: a required count plus optional date and message-id bounds.
 */
package com.solvovia.sdk.communication.messages.domain.model

import java.util.Date

data class GetMessagesParams(
    val count: Int,
    val fromDate: Date? = null,
    val toDate: Date? = null,
    val beforeId: String? = null,
    val afterId: String? = null
)
