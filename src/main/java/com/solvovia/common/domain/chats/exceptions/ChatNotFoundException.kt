/*
 * Signals a missing chat, carrying its key in the message.
 */
package com.solvovia.common.domain.chats.exceptions

import chat.model.ChatKey
import com.solvovia.common.exceptions.ObjectNotFoundException

class ChatNotFoundException(chatId: ChatKey) :
    ObjectNotFoundException("Chat $chatId not found")
