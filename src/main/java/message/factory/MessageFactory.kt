package message.factory

import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import chat.model.DirectChatViewState
import users.model.User2

class MessageFactory {
    fun create(
            chat: Chat,
            participant: User2,
            message: UserMessage?,
            draft: String?,
            contactName: String?,
            type: TypingType?
    ): DirectChatViewState {
        return DirectChatViewState(
                chat = chat,
                contactName = contactName.orEmpty(),
                participant = participant,
                message = message,
                draft = draft.nullIfEmpty(),
                typingType = type
        )
    }

    private fun String?.nullIfEmpty() = if (isNullOrEmpty()) null else this
}
