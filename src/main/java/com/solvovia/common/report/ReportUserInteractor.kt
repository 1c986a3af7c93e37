/*
 * Drives reporting a user. loadReasons and loadUser run through Rx and deliver results to
 * callbacks. reportUser is a suspend call: it builds a comment from the user's text and recent
 * chat messages, sends the report, writes the reason and comment into the shared ReportEntity, and
 * then deletes the chat when one exists. Rx subscriptions are registered through add(), and
 * clear() cancels the coroutine scope before disposing them.
 */
package com.solvovia.common.report

import app.storage.UserFetcher
import app.util.combinedGender
import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.util.applyWorkersSingle
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.users.domain.model.User
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.rx2.await

class ReportUserInteractor(
    private val reportUserUseCase: UserReporter,
    private val userChatUseCase: GetUserChatUseCase,
    private val chatHistoryUseCase: ChatHistoryUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val reasonsProvider: ReportReasonsProvider,
    private val reportEntity: ReportEntity,
    private val getUserUseCase: UserFetcher,
    private val sdk: SoulSdk,
    private val workers: RxWorkers
) : DisposableHolder() {

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Coroutines are cancelled before super.clear() disposes the Rx subscriptions registered
     * through add().
     */
    override fun clear() {
        scope.cancel()
        super.clear()
    }

    private fun getChatHistoryIfExists(
        userComment: String,
        userId: String
    ): Single<ReportRequest> {
        // Chat lookup, then up to 100 messages. Only UserMessage entries reach the text, and any
        // error collapses to a request with empty ids.
        return userChatUseCase.execute(userId)
            .flatMap { chat ->
                chatHistoryUseCase.loadHistory(chat.channelName, limit = 100)
                    .map { chat to it }
            }
            .map { (chat, messages) ->
                val userMessages = messages.filterIsInstance<UserMessage>()
                val userMessagesInCorrectOrder = userMessages
                // Example: the comment "spam" plus one text message "hi" from u1 gives
                // "spam\n\nUser u1: hi". With no user messages, trim() leaves just "spam".
                val history = buildString {
                    append("$userComment\n")
                    userMessagesInCorrectOrder.forEach { message ->
                        append("\nUser ${message.senderId}: ${messageToText(message)}")
                    }
                }
                ReportRequest(channelId = chat.id, chatChannel = chat.channelName, comment = history.trim())
            }
            .onErrorReturn { ReportRequest(channelId = "", chatChannel = "", comment = userComment) }
    }

    /**
     * Errors from the chat lookup or deletion propagate to the caller. reportUser catches them.
     */
    suspend fun deleteChat(userId: String) {
        val chat = userChatUseCase.executeSync(userId)
        deleteChatUseCase.execute(chat, withBlock = false)
    }

    fun loadReasons(
        source: ReportSource,
        isExactlyMode: Boolean,
        onSuccess: (List<ReportReason>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The provider is called on subscription, not here, on whatever schedulers
        // applyWorkersSingle applies. add() ties the subscription to clear().
        Single.fromCallable { reasonsProvider.getReasons(source, isExactlyMode) }
            .applyWorkersSingle(workers)
            .subscribe(onSuccess, onError)
            .add()
    }

    fun loadUser(
        userId: String,
        onSuccess: (User) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // As with loadReasons, the subscription is registered with add() so that clear() disposes
        // it.
        getUserUseCase.fetchUser(userId)
            .applyWorkersSingle(workers)
            .subscribe(onSuccess, onError)
            .add()
    }

    /**
     * If fetching the current user fails, nothing is reported and the exception reaches the
     * caller.
     */
    suspend fun reportUser(userId: String, reason: String, comment: String): ReportUserData {
        val user = sdk.users.getCurrentUser().await()
        // This is a second fallback around getChatHistoryIfExists, giving the same empty-id
        // request if awaiting it still throws.
        val reportRequest = try {
            getChatHistoryIfExists(comment, userId).await()
        } catch (e: Throwable) {
            ReportRequest(channelId = "", chatChannel = "", comment = comment)
        }
        // The report carries the comment with the chat's last messages, when there is a chat. If
        // this throws, reportEntity keeps its old values and the chat is not deleted.
        reportUserUseCase.reportUser(userId, reason, reportRequest.comment).await()
        // The entity gets the user's own comment, not the one extended with history.
        reportEntity.reason = reason
        reportEntity.comment = comment
        // A non-empty channelId means a chat was found. Only then is deletion attempted and the
        // history-extended comment returned.
        if (reportRequest.channelId.isNotEmpty()) {
            try {
                // A failed deletion is ignored, so a report that was already sent still returns
                // its data.
                deleteChat(userId)
            } catch (e: Throwable) {
            }
            return ReportUserData(
                chatId = reportRequest.channelId,
                chatChannel = reportRequest.chatChannel,
                reason = reason,
                genderCombo = user.combinedGender,
                comment = reportRequest.comment
            )
        } else {
            // No chat was found, so the ids are empty and the plain user comment is returned.
            return ReportUserData(
                chatId = reportRequest.channelId,
                chatChannel = reportRequest.chatChannel,
                reason = reason,
                genderCombo = user.combinedGender,
                comment = comment
            )
        }
    }

    companion object {
        /**
         * Renders one chat message for the report text. Types other than text, location and photo
         * get a fixed placeholder.
         */
        private fun messageToText(message: UserMessage) =
            when (message) {
                is TextMessage -> message.text
                is LocationMessage -> {
                    "[location ${message.location.lat},${message.location.lng}]"
                }
                is PhotoMessage -> {
                    "[photo userId: ${message.senderId}" +
                            " album: ${message.albumName} photoId: ${message.photoId}]"
                }
                else -> "[custom type message]"
            }
    }
}
