/*
 * A named thumbnail image whose url, width and height implement the sealed base.
 */
package com.solvovia.sdk.media.domain.model

data class ThumbnailProperties(
    val name: String,
    override val url: String,
    override val width: Int,
    override val height: Int
) : PhotoProperties()
