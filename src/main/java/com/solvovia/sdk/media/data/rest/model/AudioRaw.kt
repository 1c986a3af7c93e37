/*
 * Audio record as deserialized from the API; toAudio keeps only id, url and duration.
 */
package com.solvovia.sdk.media.data.rest.model

import java.util.Date

internal class AudioRaw(
    val id: String,
    val url: String,
    val duration: Int,
    val hash: String,
    val dateCreated: Date?,
    val dateModified: Date?,
    val expiresTime: Date?,
    val chatId: String?,
    val userId: String
)
