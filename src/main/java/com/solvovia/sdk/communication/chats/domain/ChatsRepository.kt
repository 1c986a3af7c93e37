package com.solvovia.sdk.communication.chats.domain

import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatsMeta
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import com.solvovia.sdk.communication.chats.domain.model.PatchChatParams
import io.reactivex.Single

/**
 * Provides access to chats
 */
public interface ChatsRepository {
    /**
     * Gets a chat by id
     * @param chatId the chat to get
     */
    public fun getChat(chatId: String): Single<Chat>

    /**
     * Requests a group of chats
     *
     * @param params the parameters to be used for the request
     * @return the chats together with the paging meta data
     */
    public fun getChats(params: GetChatsParams?): Single<Pair<List<ChatWrapper>, ChatsMeta>>

    /**
     * Patch a chat with new information
     * @param chatId the chat to patch
     * @param params the information to change
     */
    public fun patchChat(chatId: String, params: PatchChatParams): Single<Chat>
}
