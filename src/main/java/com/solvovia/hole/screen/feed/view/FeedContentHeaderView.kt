/*
 * Inflates a likes header whose left and right tap targets switch between a likes selector and an
 * online selector, swap the likes icon and report the choice through onCheckedChangeListener. Taps
 * go through dispatchCheckedChange, which redraws before calling the listener, while
 * setLikesChecked alone redraws without notifying. The likes count is held only in the count
 * TextView, so getLikesCount parses it back from there.
 */
package com.solvovia.hole.screen.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R

class FeedContentHeaderView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    val viewCache = mutableMapOf<Int, View>()
    var onCheckedChangeListener: (Boolean) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_feed_content_header, this)
        // The left target maps to false and the right to true; the !! throws if the inflated
        // layout lacks either id.
        findCachedView(R.id.leftClickable)!!.setOnClickListener {
            dispatchCheckedChange(false)
        }
        findCachedView(R.id.rightClickable)!!.setOnClickListener {
            dispatchCheckedChange(true)
        }
        findCachedView(R.id.selectorOnline)!!.setVisibleOrGone(true)
    }

    private fun dispatchCheckedChange(liked:Boolean) {
        setLikesChecked(liked)
        onCheckedChangeListener(liked)
    }

    fun setLikesChecked(checked: Boolean) {
        findCachedView(R.id.selectorLikes)!!.setVisibleOrGone(checked)
        findCachedView(R.id.selectorOnline)!!.setVisibleOrGone(!checked)
        (findCachedView(R.id.likesIcon) as ImageView).setImageDrawable(
            ContextCompat.getDrawable(context, if (checked) R.drawable.likes_icon_idle_on else R.drawable.likes_icon_idle_off)
        )
    }

    fun setLikesCount(likes: Int) {
        (findCachedView(R.id.count) as TextView).text = likes.toString()
        (findCachedView(R.id.count) as TextView).setVisibleOrGone(likes > 0)
    }

    /**
     * Text that does not parse, such as an empty string, gives 0, and after setLikesCount(0) the
     * view is hidden but still reads 0.
     */
    fun getLikesCount(): Int = (findCachedView(R.id.count) as TextView).text.toString().toIntOrNull()
        ?: 0

    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View?>(id)?.apply {
        viewCache[id] = this
    }
}
