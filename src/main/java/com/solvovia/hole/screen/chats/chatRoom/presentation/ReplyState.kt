/*
 * Models the reply control as one of three closed cases. Each case may carry a reply preview. Only
 * Inactive also carries a message, and its preview defaults to null.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

sealed class ReplyState {

    /**
     * Every case must supply this, though it may be null.
     */
    abstract val replyItem: MessageReplyItem?

    sealed class Toggle : ReplyState() {
        data class Enabled(override val replyItem: MessageReplyItem?) : Toggle()
        data class Disabled(override val replyItem: MessageReplyItem?) : Toggle()
    }

    /**
     * The preview is optional here and defaults to null, so it can be built from the message
     * alone.
     */
    data class Inactive(val message: String, override val replyItem: MessageReplyItem? = null) :
        ReplyState()

}
