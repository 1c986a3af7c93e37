/*
 * Generic Glide request listener that forwards the load result to optional success and error
 * callbacks, then calls onTerminated whichever way the load ended.
 */
package com.solvovia.common.util

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SimpleGlideListener<T>(
    private val onSuccess: () -> Unit = { },
    private val onError: (Throwable) -> Unit = { },
    private val onTerminated: () -> Unit = { }
) : RequestListener<T> {

    override fun onResourceReady(
        resource: T,
        model: Any?,
        target: Target<T>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess()
        // Runs after the outcome callback on both paths, so cleanup placed here sees the result
        // already handled.
        onTerminated()
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>?,
        isFirstResource: Boolean
    ): Boolean {
        onError(e ?: IllegalStateException("Glide loading failed"))
        onTerminated()
        return false
    }
}
