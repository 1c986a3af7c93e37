/*
 * Extension that loads an avatar into an ImageView through Glide. A ResourceImage with resId 0
 * skips Glide and sets the placeholder drawable directly. Any other source builds a request from
 * the URL or resource id and uses the placeholder drawable as the error image. It then optionally
 * adds a ViewConfigs loading placeholder and an optional chain of bitmap transformations before
 * loading into the view.
 */
package com.solvovia.hole.common.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.app.AppRequestBuilder
import com.solvovia.hole.common.ViewConfigs
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.solvovia.hole.R

fun ImageView.loadAvatar(
    avatar: ImageSource,
    @DrawableRes placeholderRes: Int = R.drawable.avatar_placeholder,
    circleCrop: Boolean = false,
    applyConfig: Boolean = true,
    additionalBitmapTransformations: List<Transformation<Bitmap>> = emptyList()
) {
    // When circleCrop is set, a copy of the caller's list gets CircleCrop inserted at index 0, so it runs
    // before the caller's transformations. The caller's list is left unchanged.
    val bitmapTransformations = if (circleCrop) {
        additionalBitmapTransformations.toMutableList().apply {
            add(0, CircleCrop())
        }
    } else {
        additionalBitmapTransformations
    }

    // A resource id of 0 is read as "no image", so the placeholder is shown at once and no request
    // is built.
    if (avatar is ImageSource.ResourceImage && avatar.resId == 0) {
        setImageResource(placeholderRes)
    } else {
        val req: AppRequestBuilder<Drawable> = GlideApp.withView(this).let {
            when (avatar) {
                is ImageSource.UrlImage -> {
                    // Only URL loads get a cross-fade transition; resource-id loads appear without
                    // one.
                    it.loadString(avatar.url).transition(
                        DrawableTransitionOptions
                            .withCrossFade(
                                DrawableCrossFadeFactory.Builder()
                                    .setCrossFadeEnabled(true)
                                    .build()
                            )
                    )
                }
                is ImageSource.ResourceImage -> {
                    it.loadInteger(avatar.resId)
                }
            }
        }
        // The placeholder drawable doubles as the error image, so a failed load still ends on it.
        req.error(placeholderRes)
            .apply {
                // The ViewConfigs value is the loading placeholder only when applyConfig is true;
                // the error image above is set either way.
                if (applyConfig) {
                    placeholder(ViewConfigs.createConfig())
                }
            }
            .apply {
                // An empty list skips bitmapTransform entirely. For example, circleCrop = true
                // with no extras gives a MultiTransformation holding just CircleCrop.
                if (bitmapTransformations.isNotEmpty()) {
                    apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation<Bitmap>(bitmapTransformations)
                        )
                    )
                }
            }.into(this)
    }
}
