/*
 * Holds display data for one reply preview: its text, color, icon and optional photo.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * textColor is a packed color value, while iconRes is a drawable resource id.
 */
data class MessageReplyItem(
    val id: String,
    val text: String,
    @ColorInt val textColor: Int,
    @DrawableRes val iconRes: Int,
    val photo: PhotoReplyItem?,
)
