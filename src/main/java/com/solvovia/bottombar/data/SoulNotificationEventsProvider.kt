package com.solvovia.bottombar.data

import app.di.domain.ChatsService
import com.solvovia.common.domain.events.EventHandler
import com.solvovia.common.domain.events.EventsServiceController
import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.common.util.coroutine.retryOnConnectionErrorFlow
import com.solvovia.sdk.events.domain.model.ChatEvent
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.events.domain.model.ReactionEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import notification.events.ChatEvent2
import notification.events.NewChatEvent
import notification.events.NewLikeEvent
import notification.events.UnreadMessageEvent

class SoulNotificationEventsProvider(
    private val eventController: EventsServiceController,
    private val chatsService: ChatsService,
) : NotificationEventsProvider {

    private val notificationEvents = MutableSharedFlow<ChatEvent2>(extraBufferCapacity = Channel.UNLIMITED)
    private val eventsListener: EventHandler = object : EventHandler {
        override fun accepts(event: Event): Boolean {
            return isLikeReaction(event) || isChatAdditionEvent(event)
        }

        override fun handleEvent(event: Event) {
            if (isLikeReaction(event)) {
                val reaction = (event as ReactionEvent).reaction
                notificationEvents.tryEmit(NewLikeEvent(reaction.userId, event.time))
            } else if (isChatAdditionEvent(event)) {
                event as ChatEvent
                val participant = event.chat.participants.first()
                val isChatStartedByThisParticipant = event.chat.creator == participant.userId
                notificationEvents.tryEmit(
                    NewChatEvent(
                        participant.userId,
                        event.time,
                        isChatStartedByThisParticipant,
                        event.chat.label,
                    )
                )
            }
        }
    }

    override fun observeNotificationEvents(): Flow<List<ChatEvent2>> {
        // The events listener is registered only while the flow is being collected
        return merge(
            getUnreadMessageEventFlowable(),
            getLikesAndChatsEventsFlowable(),
        ).onStart {
            eventController.addCallback(eventsListener)
        }.onCompletion {
            eventController.removeCallback(eventsListener)
        }.retryOnConnectionErrorFlow()
    }

    private fun getLikesAndChatsEventsFlowable(): Flow<List<ChatEvent2>> {
        return notificationEvents.map { listOf(it) }
    }

    private fun getUnreadMessageEventFlowable(): Flow<List<ChatEvent2>> {
        return chatsService.observeChatList()
            .map { chats ->
                chats.map { chat ->
                    UnreadMessageEvent(
                        chat.participantInfo.id,
                        chat.lastActivity,
                        chat.unreadIncoming,
                    )
                }
            }
    }

    private fun isLikeReaction(event: Event) =
        event is ReactionEvent && when (event.reaction.receivedReactions.reactions[DefaultReactionType.LIKE]?.reaction) {
            DefaultReaction.LIKE -> true
            DefaultReaction.SUPERLIKE -> true
            else -> false
        }

    private fun isChatAdditionEvent(event: Event) =
        event is ChatEvent && event.action == EventAction.ADDITION
}
