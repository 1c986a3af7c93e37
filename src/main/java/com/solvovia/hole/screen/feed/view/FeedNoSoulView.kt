/*
 * Shows a fully transparent overlay that takes focus and clicks and forwards taps on its write-us
 * text to onWriteUsClick. It also loads request_graffiti without caching, cropped toward
 * Gravity.START and without animation.
 */
package com.solvovia.hole.screen.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvovia.hole.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.common.util.GravityCropTransformation

class FeedNoSoulView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    val viewCache = mutableMapOf<Int, View>()

    /**
     * The listener is read when the tap happens, so a callback assigned after construction still
     * receives clicks.
     */
    var onWriteUsClick: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_feed_no_soul, this)
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        (findCachedView(R.id.noSoulWriteUs) as TextView).setOnClickListener {
            onWriteUsClick()
        }

        GlideApp.withView(this).asBitmap().load(R.drawable.request_graffiti).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transform(GravityCropTransformation(Gravity.START))
            .dontAnimate()
            .into(findCachedView(R.id.noSoulGraffiti) as ImageView)
    }

    /**
     * Once found, a view stays in viewCache for the life of this instance.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View?>(id)?.apply {
        viewCache[id] = this
    }
}
