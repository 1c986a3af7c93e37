/*
 * Empty-state view for the chat list. It inflates its layout into itself and tints the background
 * image with a multiply color filter.
 */
package com.solvovia.hole.screen.chats.chatList.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvovia.hole.R

class ChatListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * getOrPut treats a stored null as absent, so ids that are not found are searched again on
     * each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_chat_list_empty, this)

        // The !! assumes the inflated layout has this id; otherwise construction throws.
        findCachedViewById<ImageView>(R.id.emptyChatsBackground)!!
            .setColorFilter(
                ContextCompat.getColor(context, R.color.white_night),
                PorterDuff.Mode.MULTIPLY
            )
    }

    fun <T : View> findCachedViewById(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById<T?>(id)
        } as? T
    }
}
