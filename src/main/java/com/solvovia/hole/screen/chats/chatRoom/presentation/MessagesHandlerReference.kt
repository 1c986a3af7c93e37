/*
 * Wraps a one-argument bound reference to ChatRoomInteractor.handleMessages, so the interactor
 * given as the receiver can be called through a generic (Any?) -> Any? callback.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import com.solvovia.hole.screen.chats.chatRoom.domain.ChatRoomInteractor
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import kotlin.jvm.internal.FunctionReferenceImpl

private class MessagesHandlerReference(store: Any?) :
    FunctionReferenceImpl(1, store, ChatRoomInteractor::class.java, "handleMessages", "handleMessages(Ljava/util/List;)V", 0),
    (Any?) -> Any? {
    override final fun invoke(p0: Any?) {
        // Only the List type is checked at runtime, since element types are erased; any argument
        // that is not a list throws ClassCastException.
        p0 as List<UserMessage>
        handleMessages(p0)
    }

    fun handleMessages(p0: List<UserMessage>) {
        (receiver as ChatRoomInteractor).handleMessages(p0)
    }
}
