package com.solvovia.sdk.media.domain.model

/**
 * The full-size image of a photo.
 */
data class OriginalProperties(
    override val url: String,
    override val width: Int,
    override val height: Int
) : PhotoProperties()
