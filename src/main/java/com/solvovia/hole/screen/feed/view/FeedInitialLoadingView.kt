/*
 * Presents a half-transparent full overlay for the first feed load, made of nothing but its
 * inflated layout.
 */
package com.solvovia.hole.screen.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvovia.hole.R

class FeedInitialLoadingView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    val viewCache = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_feed_initial_loading, this)
        // Taking focus and clicks keeps touches from reaching the views behind the overlay while
        // it is shown.
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.halfTransparent))
    }
}
