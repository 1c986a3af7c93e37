/*
 * Raw reaction entry as received; status, ids and createdTime may be absent.
 */
package com.solvovia.sdk.reactions.data.rest.model

import java.util.Date

class ReactionDataRaw(
    val value: String,
    val count: Int,
    val status: String?,
    val ids: List<String>?,
    val expiresTime: Date,
    val createdTime: Date?
)
