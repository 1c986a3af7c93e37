/*
 * Toolbar operations the chat room can trigger; saveNickname reports its result through its
 * success or error callback rather than a return value.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.toolbar

interface ToolbarView {

    fun showRegularToolbar()

    fun showSystemToolbar()

    fun hideCallButtons()

    fun setVideoCallVisible(visible: Boolean)

    fun showNicknameSaved()

    fun saveNickname(
        nickname: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    )

    fun hideSaveNickname()
}
