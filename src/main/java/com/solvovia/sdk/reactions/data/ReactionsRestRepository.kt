/*
 * Implements the reactions repository over REST. Each method calls one ReactionsApi endpoint with
 * the API version read from soulConfig and passes the result through ResponseHandler. The delete
 * and report methods drop the handled value with ignoreElement, so callers only see completion or
 * an error. sendReaction also checks the reaction against its type and creates a client reaction
 * id. It then searches the returned events for a chat addition, reading the signed-in user id from
 * AuthDataStorage only after the response arrives.
 */
package com.solvovia.sdk.reactions.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.events.data.rest.model.toEvent
import com.solvovia.sdk.events.domain.model.ChatEvent
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.reactions.data.rest.ReactionsApi
import com.solvovia.sdk.reactions.data.rest.model.request.ReactionBody
import com.solvovia.sdk.reactions.data.rest.model.request.ReportBody
import com.solvovia.sdk.reactions.domain.ReactionsRepository
import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID

internal class ReactionsRestRepository(
    private val soulConfig: SoulConfig,
    private val authStorage: AuthDataStorage,
    private val reactionsApi: ReactionsApi,
    private val responseHandler: ResponseHandler,
) : ReactionsRepository {

    override fun deleteReaction(
        userId: String,
        type: ReactionType
    ): Completable {
        return responseHandler.handle(
            reactionsApi.deleteReaction(
                userId,
                type.value,
                soulConfig.api.users.reactions.version
            )
        )
            .ignoreElement()
    }

    override fun sendReport(
        userId: String,
        reason: String,
        comment: String?,
        screen: String?,
    ): Completable {
        return responseHandler.handle(
            reactionsApi.sendReport(
                userId,
                soulConfig.api.users.reports.version,
                body = ReportBody(reason, comment, screen)
            )
        )
            .ignoreElement()
    }

    override fun deleteReport(
        userId: String
    ): Completable {
        return responseHandler.handle(
            reactionsApi.deleteReport(
                userId,
                soulConfig.api.users.reports.version
            )
        )
            .ignoreElement()
    }

    override fun sendReaction(
        userId: String,
        type: ReactionType,
        reaction: Reaction,
        additionalParams: Map<String, Any>?
    ): Single<Optional<Chat>> {
        return Single.defer {
            // Because this runs inside defer, a reaction that its type does not contain makes the
            // returned Single fail with IllegalArgumentException instead of throwing when
            // sendReaction is called.
            require(type.reactions.contains(reaction)) { "ReactionType $type not contains Reaction $reaction" }
            // The id is created inside defer, so each subscription, including a retry, sends a new
            // UUID.
            val clientReactionId = UUID.randomUUID().toString()
            responseHandler
                .handle(
                    reactionsApi.sendReaction(
                        userId,
                        type.value,
                        soulConfig.api.users.reactions.version,
                        ReactionBody(reaction.value, clientReactionId, additionalParams)
                    )
                )
                .map {
                    // This check runs only after a successful response. With no stored user id the
                    // Single fails with CredentialsNotFoundException, even though the server has
                    // already accepted the reaction.
                    val authUserId = authStorage.userId ?: throw CredentialsNotFoundException()
                    // Events are converted for the signed-in user, and only ChatEvent items with
                    // action ADDITION count, with the first one winning. For example, a message
                    // event followed by a chat-addition event gives that chat, and a response
                    // without a chat addition gives Optional.empty().
                    val chat = it.events
                        .map { it.toEvent(authUserId) }
                        .filterIsInstance<ChatEvent>()
                        .firstOrNull { it.action == EventAction.ADDITION }
                        ?.chat
                    if (chat != null) Optional.of(chat) else Optional.empty()
                }
        }
    }
}
