/*
 * Glide bitmap transformation that crops without scaling, either from the top-left corner or from
 * an offset measured toward the right edge.
 */
package com.solvovia.hole.common.util

import android.graphics.Bitmap
import android.view.Gravity
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.abs

class GravityCropTransformation(
        private val gravity: Int = Gravity.START
) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For any gravity other than START, the left edge sits at |outWidth - width|: a 300-wide
        // bitmap with outWidth 200 starts at x 100 and keeps the 200 pixels up to its right edge.
        val x = if (gravity == Gravity.START) 0 else abs(outWidth - toTransform.width)
        val y = 0

        return Bitmap.createBitmap(toTransform, x, y, when (gravity) {
            // START takes exactly outWidth by outHeight from the corner, so createBitmap throws
            // IllegalArgumentException if the source is smaller than the target.
            Gravity.START -> outWidth
            else -> toTransform.width - x
        }, when (gravity) {
            Gravity.START -> outHeight
            else -> toTransform.height - y
        })
    }
}
