/*
 * Forwards chat lookups and edits to ChatsRepository, wrapping each call in Single.defer so
 * nothing runs until subscription and every subscription repeats the repository call.
 */
package com.solvovia.sdk.communication

import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatsMeta
import com.solvovia.sdk.communication.chats.domain.ChatsRepository
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import com.solvovia.sdk.communication.chats.domain.model.PatchChatParams

import io.reactivex.Single

/**
 * The internal constructor means only code in this module can build an instance.
 */
class SoulChats internal constructor(private val chatsRepository: ChatsRepository) {

    fun getChat(chatId: String): Single<Chat> = Single.defer {
        chatsRepository.getChat(chatId)
    }

    /**
     * params may be null and is forwarded unchanged; the chat list arrives paired with ChatsMeta.
     */
    fun getChats(params: GetChatsParams?): Single<Pair<List<ChatWrapper>, ChatsMeta>> = Single.defer {
        chatsRepository.getChats(params)
    }

    fun patchChat(chatId: String, params: PatchChatParams): Single<Chat> = Single.defer {
        chatsRepository.patchChat(chatId, params)
    }
}
