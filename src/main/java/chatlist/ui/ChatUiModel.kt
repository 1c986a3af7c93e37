/*
 * Display state for one chat list row, built by ChatListItemMapper; the two title params may be
 * null.
 */
package chatlist.ui

import com.solvovia.common.arch.redux.ImageSource

data class ChatUiModel(
    val showUnreadDot: Boolean,
    val avatar: ImageSource,
    val mainTitleParams: TextParams?,
    val secondTitleParams: TextParams?,
    val messageParams: TextParams,
    val showTypingProgress: Boolean,
    val isTransparent: Boolean,
    val glowColor: Int,
    val titleBackgroundColor: Int
)
