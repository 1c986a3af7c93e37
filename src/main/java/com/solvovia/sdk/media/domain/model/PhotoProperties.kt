/*
 * Sealed base that gives every image variant a URL, width and height.
 */
package com.solvovia.sdk.media.domain.model

sealed class PhotoProperties {
    abstract val url: String
    abstract val width: Int
    abstract val height: Int
}
