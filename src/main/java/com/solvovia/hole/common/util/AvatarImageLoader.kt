package com.solvovia.hole.common.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.app.GlideRequest
import com.solvovia.hole.common.ViewConfigs
import i1.c_2
import i1.h_2
import r1.l_2
import t1.d_2

/**
 * Loads an avatar into this view. A ResourceImage with resId 0 shows the placeholder directly and
 * never starts a request.
 */
fun ImageView.loadAvatar(
    avatar: ImageSource,
    @DrawableRes placeholderRes: Int = 2131230845,
    circleCrop: Boolean = false,
    applyConfig: Boolean = true,
    additionalBitmapTransformations: List<h_2<Bitmap>> = emptyList()
) {
    // When circleCrop is set, a copy of the caller's list gets l_2 inserted at index 0, so it runs
    // before the caller's transformations. The caller's list is left unchanged.
    val bitmapTransformations = if (circleCrop) {
        additionalBitmapTransformations.toMutableList().apply {
            add(0, l_2())
        }
    } else {
        additionalBitmapTransformations
    }

    // Resource id 0 is never a valid resource, so it cannot be loaded.
    if (avatar is ImageSource.ResourceImage && avatar.resId == 0) {
        setImageResource(placeholderRes)
    } else {
        val req: GlideRequest<Drawable> = GlideApp.withView(this).let {
            when (avatar) {
                is ImageSource.UrlImage -> {
                    it.loadString(avatar.url).F0(
                        d_2
                            .i(
                                c2.c_2.a_2()
                                    .b(true)
                                    .a()
                            )
                    )
                }
                is ImageSource.ResourceImage -> {
                    it.loadInteger(avatar.resId)
                }
            }
        }
        req.h(placeholderRes)
            .apply {
                if (applyConfig) {
                    val requestOptions =
                        ViewConfigs.createConfig().apply {
                            c(
                                circleCrop
                            )
                        }
                    V(requestOptions)
                }
            }
            .apply {
                // An empty list adds no transformation step to the request.
                if (bitmapTransformations.isNotEmpty()) {
                    a(
                        a2.f_2.j0(
                            c_2<Bitmap>(bitmapTransformations)
                        )
                    )
                }
            }.u0(this)
    }
}
