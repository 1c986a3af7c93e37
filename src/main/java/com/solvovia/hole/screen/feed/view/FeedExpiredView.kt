/*
 * Shows a half-transparent expired-post overlay whose button forwards taps to onPostRequestClick.
 * Its showProgress flag swaps the visibility of the request progress bar and the request text. The
 * overlay consumes focus and clicks, so views underneath get no touches. A request_graffiti bitmap
 * is loaded without caching and cropped toward Gravity.START.
 */
package com.solvovia.hole.screen.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solvovia.hole.app.GlideApp
import com.solvovia.hole.common.util.GravityCropTransformation

class FeedExpiredView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    val viewCache = mutableMapOf<Int, View>()

    /**
     * The default false is not applied to the views, because the setter does not run at
     * construction, so the layout's own visibility holds until the first assignment.
     */
    var showProgress: Boolean = false
        set(value) {
            field = value
            (findCachedView(R.id.expiredPostRequestProgress) as ProgressBar).setVisibleOrGone(value)
            (findCachedView(R.id.expiredPostRequestText) as TextView).setVisibleOrGone(!value)
        }

    var onPostRequestClick: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_feed_expired, this)
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.halfTransparent))
        findCachedView(R.id.expiredPostRequestBtn)!!.setOnClickListener {
            onPostRequestClick()
        }

        // dontAnimate makes the bitmap appear without Glide's transition.
        GlideApp.withView(this).asBitmap().load(R.drawable.request_graffiti).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transform(GravityCropTransformation(Gravity.START))
            .dontAnimate()
            .into(findCachedView(R.id.expiredRequestGraffiti) as ImageView)
    }

    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View?>(id)?.apply {
        viewCache[id] = this
    }
}
