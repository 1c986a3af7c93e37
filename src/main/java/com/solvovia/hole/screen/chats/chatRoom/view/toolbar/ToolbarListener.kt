package com.solvovia.hole.screen.chats.chatRoom.view.toolbar

/**
 * What the chat toolbar reports to its screen. The call buttons have no screen action; their
 * clicks are ignored unless a listener overrides them.
 */
interface ToolbarListener {
    fun onBackClicked()
    fun onPartnerClicked()
    fun onNicknameChanged(nickname: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
    fun onBlockClicked()
    fun onLeaveClicked()
    fun onReportClicked()
    fun onEditingChanged(isOpen: Boolean)
    fun onEditingCancelled()
    fun onVideoCallClick() {}
    fun onCallClick() {}
}
