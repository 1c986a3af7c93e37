package com.solvovia.common.domain.chats.exceptions

import chatmodel.ChatId
import com.solvovia.common.exceptions.ObjectNotFoundException

/**
 * Not-found error whose message includes the missing chat id.
 */
class ChatNotFoundException(chatId: ChatId) :
    ObjectNotFoundException("Chat $chatId not found")
