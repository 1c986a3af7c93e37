/*
 * Shows a half-transparent overlay for an empty feed. It inflates its layout, claims focus and
 * clicks so touches do not fall through, and loads empty_graffiti cropped toward Gravity.START
 * with GravityCropTransformation.
 */
package com.solvovia.hole.screen.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvovia.hole.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.common.util.GravityCropTransformation

class FeedEmptyView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    val viewCache = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_feed_empty, this)
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.halfTransparent))
        // The as ImageView cast throws if emptyFeedGraffiti is missing from the layout, since
        // findCachedView then returns null.
        GlideApp.withView(this).asBitmap().load(R.drawable.empty_graffiti).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(GravityCropTransformation(Gravity.START))
            .into(findCachedView(R.id.emptyFeedGraffiti) as ImageView)
    }

    /**
     * Returns the stored view when present; otherwise findViewById runs and a non-null result is
     * stored for later calls.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View?>(id)?.apply {
        viewCache[id] = this
    }
}
