/*
 * Audio item returned by the repository calls, holding its id, url and integer duration.
 */
package com.solvovia.sdk.media.domain.model

data class Audio(
    val id: String,
    val url: String,
    val duration: Int
)
