package com.solvovia.hole.screen.chats.chatRoom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.github.chrisbanes.photoview.PhotoView
import com.solvovia.common.util.slideInFromBottom
import com.solvovia.common.util.slideOutToBottom
import com.solvovia.hole.R
import com.solvovia.hole.app.GlideApp
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ChatImageDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var onCloseClick: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.chat_image_details, this)
        // Focusable and clickable, so the overlay takes touches and focus instead of letting them
        // reach the views beneath it.
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.backdrop))

        findViewById<LinearLayout>(R.id.hideImageDetails).setOnClickListener { onCloseClick() }
    }

    fun loadImage(imageUrl: String) {
        slideInFromBottom()
        GlideApp.withView(this)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<PhotoView>(R.id.photoDetails))
    }

    /**
     * Only animates out; the loaded image stays in the PhotoView until the next loadImage.
     */
    fun hide() {
        this.slideOutToBottom()
    }
}
