/*
 * Delete criteria in which every field is nullable, so any may be absent.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class DeleteData(
    val id: String?,
    val ids: List<String>?,
    val before: Date?,
    val selfDestructed: Boolean?
)
