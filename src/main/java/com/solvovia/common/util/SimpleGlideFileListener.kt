/*
 * Adapts a Glide file download listener to two optional callbacks, one for success and one for
 * failure.
 */
package com.solvovia.common.util

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class SimpleGlideFileListener(
    private val onSuccess: () -> Unit = { },
    private val onError: (Throwable) -> Unit = { }
) : RequestListener<File> {

    override fun onResourceReady(
        resource: File?,
        model: Any?,
        target: Target<File>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess()
        // Returning false leaves Glide to deliver the file to the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>?,
        isFirstResource: Boolean
    ): Boolean {
        // Glide may pass a null exception, so a fallback keeps onError's argument non-null.
        onError(e ?: IllegalStateException())
        return false
    }
}
