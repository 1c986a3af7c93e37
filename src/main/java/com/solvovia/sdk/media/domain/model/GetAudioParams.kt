/*
 * Names one audio by its id and the nullable id of its owner.
 */
package com.solvovia.sdk.media.domain.model

data class GetAudioParams(
    val userId: String?,
    val audioId: String
)
