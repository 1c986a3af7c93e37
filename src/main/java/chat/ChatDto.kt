/*
 * Carries one chat as an immutable value; freeze, cleared and end times may be null, while the
 * other dates are required.
 */
package chat

import java.util.Date

data class ChatDto(
    val id: String,
    val myStatus: String,
    val myOpen: Boolean,
    val createdTime: Date,
    val updatedTime: Date,
    val expiresTime: Date,
    val freezeTime: Date?,
    val clearedTime: Date?,
    val endTime: Date?,
    val channelName: String,
    val creator: String,
    val flags: Int,
    val label: String,
)
