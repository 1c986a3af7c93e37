/*
 * Reads and patches chats through the SDK chat API, turning its Rx results into suspend calls with
 * await. Listing goes through fetchChats, which requests pages of MAX_CHATS_PER_REQUEST and
 * recurses until the server's total is covered. observeChats routes a full fetch through getShared
 * with the held broadcast channel, while loadChats fetches directly with an optional date.
 * deleteChat treats a 404 as already done.
 */
package com.solvovia.common.data.chats.source

import com.solvovia.common.util.coroutine.getShared
import com.solvovia.sdk.common.domain.model.OffsetParams
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.communication.SoulChats
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import com.solvovia.sdk.communication.chats.domain.model.PatchChatParams
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.rx2.await
import app.providers.SetterProvider
import support.ArgumentChecks
import java.util.Date

class ChatsRemoteSource(
    private val soulChats: SoulChats
) {

    private val chatsChannelHolder = SetterProvider<BroadcastChannel<List<ChatWrapper>>>()

    // Loads following pages recursively until the reported total is reached.
    private suspend fun fetchChats(offset: Int, date: Date? = null): List<ChatWrapper> {
        val params =
            GetChatsParams(true, "active", OffsetParams(offset, MAX_CHATS_PER_REQUEST), date)
        // meta.total is the count the server reports for the whole listing, not for this page.
        val (chats, meta) = soulChats.getChats(params).await()
        val total = meta.total
        // Example with total 250: offset 0 returns 100, 250 > 100 so recurse at 100; that returns
        // 100, recurse at 200; that returns 50, 250 > 250 fails and recursion stops.
        if (total > offset + chats.size) {
            // An empty page before the total is reached would recurse at the same offset forever,
            // so it is reported and paging ends here.
            if (chats.isEmpty()) {
                ArgumentChecks.validateArguments(
                    "Server return empty chat list for $meta",
                    "${javaClass.canonicalName}: Server return empty chat list"
                )
                return chats
            }

            val moreChats = fetchChats(offset + chats.size, date)
            // Pages fetched separately may overlap if the list shifts; distinctBy keeps the first
            // copy of each chat id.
            return (chats + moreChats).distinctBy { it.chat.id }
        } else {
            return chats
        }
    }

    suspend fun deleteChat(chatId: String) {
        try {
            // The patched chat the API returns is discarded.
            soulChats.patchChat(chatId, PatchChatParams.patchStatus("deleted"))
                .ignoreElement()
                .await()
        } catch (e: Exception) {
            // ignore if api returns 404.
            if (e !is SoulApiException || e.httpCode != 404) {
                // Any other failure, including non-API exceptions, propagates.
                throw e
            }
        }
    }

    suspend fun openChat(chatId: String): Chat {
        // Returns the chat as updated by the server after setting it open.
        return soulChats.patchChat(chatId, PatchChatParams.patchOpenState(true))
            .await()
    }

    suspend fun getChat(chatId: String): Chat {
        return soulChats.getChat(chatId).await()
    }

    suspend fun observeChats(): List<ChatWrapper> {
        // Always fetches from offset 0 with no date filter.
        return getShared({ fetchChats(0) }, chatsChannelHolder)
    }

    suspend fun loadChats(date: Date?): List<ChatWrapper> {
        return fetchChats(0, date)
    }

    companion object {
        private const val MAX_CHATS_PER_REQUEST = 100
    }
}
