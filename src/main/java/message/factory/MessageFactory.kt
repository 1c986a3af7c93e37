/*
 * Assembles a DirectChat model from the chat, participant, last message, draft and typing state.
 */
package message.factory

import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import chat.model.DirectChat
import users.model.User2

class MessageFactory {
    /**
     * avatar is the participant's photo url; a missing one becomes an empty string.
     */
    fun create(
            chat: Chat,
            participant: User2,
            message: UserMessage?,
            draft: String?,
            avatar: String?,
            type: TypingType?
    ): DirectChat {
        // A null or empty draft becomes null, so DirectChat only receives a draft that has at
        // least one character.
        return DirectChat(
                chat = chat,
                avatar = avatar.orEmpty(),
                participantInfo = participant,
                lastMessage = message,
                draft = draft.nullIfEmpty(),
                typingType = type
        )
    }

    /**
     * Treats null and "" alike, while whitespace-only text is kept as it is.
     */
    private fun String?.nullIfEmpty() = if (isNullOrEmpty()) null else this
}
