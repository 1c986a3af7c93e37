/*
 * Implements the chats repository on top of the REST chats API. Each method builds a Retrofit call
 * with its configured API version and passes the Single through the response handler. It then maps
 * the response body into domain models. The list path also needs the current user id from auth
 * storage to convert each chat's last message.
 */
package com.solvovia.sdk.communication.chats.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi
import com.solvovia.sdk.communication.chats.data.rest.model.request.PatchChatBody
import com.solvovia.sdk.communication.chats.data.rest.model.response.ChatsMeta
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.communication.chats.domain.ChatsRepository
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import com.solvovia.sdk.communication.chats.domain.model.PatchChatParams
import com.solvovia.sdk.communication.messages.data.rest.model.response.toMessage

import io.reactivex.Single

internal class ChatsRestRepository(
    private val soulConfig: SoulConfig,
    private val authStorage: AuthDataStorage,
    private val chatsApi: ChatsApi,
    private val responseHandler: ResponseHandler
) : ChatsRepository {

    /**
     * Fetches one chat by id using the single-chat API version, then unwraps the chat from the
     * response.
     */
    override fun getChat(
        chatId: String
    ): Single<Chat> {
        return responseHandler.handle(
            chatsApi.getChat(
                chatId = chatId,
                version = soulConfig.api.chats.chat.version
            )
        ).map { it.chat.toChat() }
    }

    /**
     * A null params, or any null field inside it, passes null for that query argument, and
     * Retrofit omits null query arguments from the request. updateAfter is converted to a
     * DecimalTimestamp only when present.
     */
    override fun getChats(
        params: GetChatsParams?
    ): Single<Pair<List<ChatWrapper>, ChatsMeta>> {
        // The user id is read inside map, so only once a response arrives. If auth storage has
        // none, the thrown CredentialsNotFoundException becomes the Single's error.
        return responseHandler.handle(
            chatsApi.getChats(
                version = soulConfig.api.chats.chats.version,
                offset = params?.offsetParams?.offset,
                limit = params?.offsetParams?.limit,
                showExpired = params?.showExpired,
                myStatus = params?.myStatus,
                after = params?.updateAfter?.let { DecimalTimestamp.fromDate(it) }
            )
        ).map { response ->
            val userId = authStorage.userId ?: throw CredentialsNotFoundException()
            response.chats.map {
                // A chat without a last message yields a wrapper whose message is null.
                ChatWrapper(
                    it.toChat(),
                    it.lastMessage?.toMessage(userId)
                )
            } to response.meta
        }
    }

    /**
     * Sends the new status and open state as the PATCH body, reusing the single-chat API version
     * from getChat, and returns the updated chat.
     */
    override fun patchChat(
        chatId: String,
        params: PatchChatParams
    ): Single<Chat> {
        return responseHandler.handle(
            chatsApi.patchChat(
                chatId = chatId,
                version = soulConfig.api.chats.chat.version,
                body = PatchChatBody(
                    params.myStatus,
                    params.openState
                )
            )
        ).map { it.chat.toChat() }
    }
}
