/*
 * Models an image as either a resource with tint and avatar flag, or a URL.
 */
package com.solvovia.common.arch.redux

sealed class ImageSource {
    data class ResourceImage(
        val resId: Int,
        val tintResId: Int,
        val isAvatar: Boolean
    ) : ImageSource()

    data class UrlImage(
        val url: String
    ) : ImageSource()
}
