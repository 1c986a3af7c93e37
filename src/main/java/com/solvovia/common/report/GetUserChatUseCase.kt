/*
 * Finds the chat shared with a given user by paging through active chats, including expired ones,
 * fifty at a time. The search stops at the first match or once the reported total is reached. The
 * execute method starts the search at offset zero and returns it as a Single; executeSync awaits
 * that same Single from a coroutine. A miss ends in CantFindChatException.
 */
package com.solvovia.common.report

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.domain.model.OffsetParams
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.GetChatsParams
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

class GetUserChatUseCase(
    private val sdk: SoulSdk
) {
    private fun recursivelyFindChat(offset: Int, userId: String): Single<Chat> {
        return sdk.communication.chats.getChats(
            GetChatsParams(
                showExpired = true,
                myStatus = "active",
                offsetParams = OffsetParams(offset, 50)
            )
        ).flatMap { (chats, meta) ->
            val resultChat = chats.map { it.chat }.find { chat ->
                chat.participants.any { it.userId == userId }
            }
            when {
                resultChat != null -> Single.just(resultChat)
                // The search ends once this page reaches the reported total. For example, with a
                // total of 120, offsets 0, 50 and 100 are fetched, and at offset 100 the check 120
                // <= 150 stops the search.
                meta.total <= (offset + 50) -> Single.error(CantFindChatException())
                else -> {
                    val newOffset = offset + 50
                    // If the offset wraps around to a negative number, the search ends with the
                    // same error instead of recursing.
                    if (newOffset > 0) recursivelyFindChat(newOffset, userId)
                    else Single.error(CantFindChatException())
                }
            }
        }
    }

    suspend fun executeSync(userId: String): Chat = execute(userId).await()

    fun execute(userId: String): Single<Chat> = recursivelyFindChat(0, userId)
}
