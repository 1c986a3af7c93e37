/*
 * Builds the chat room's display list from a ready ChatRoomState and its messages, and decides
 * whether a state change calls for a rebuild. buildListItems turns each message into one item by
 * type and buckets the items by calendar day in a TreeMap. It then puts a date header before each
 * day, may replace an empty result with an EmptyChat item, and finally writes status texts onto
 * outgoing items in place. Reply previews come from ReplyMapper and status decisions from
 * OutgoingStatusComparator. hasRenderChanges compares only chat-level flags and state fields,
 * never the messages.
 */
package chat.roomitems

import app.chat.adapter.AvatarResolver
import app.chat.adapter.ContactRequestDescriber
import app.chat.adapter.MessageDescriptions
import app.chat.adapter.StatusDescriber
import app.user.CurrentUser2
import chat.model.DirectChat
import chat.model.hasTakeDown
import chat.model.isUnavailableFor
import chat.model.isWritable
import com.solvovia.common.domain.messages.model.SoulNotificationAvatar
import com.solvovia.common.domain.messages.model.SoulNotificationType
import com.solvovia.common.util.formatDayMonth
import com.solvovia.common.util.startOfDay
import com.solvovia.common.view.SpanHighlightParams
import com.solvovia.common.view.SpanParams
import com.solvovia.common.view.SpannableTextFormatter
import com.solvovia.hole.common.DateFormatter
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomState
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageReplyItem
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomJsonMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.communication.notifications.domain.model.SoulNotification
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.users.domain.model.Gender
import java.util.Date
import java.util.TreeMap

/**
 * Keeps no state between calls; every result is derived from the arguments and the injected
 * collaborators.
 */
class RoomItemMapper(
    private val requestMessageTextCreator: ContactRequestDescriber,
    private val messageStatusTextCreator: StatusDescriber,
    private val messageHighlightColorCreator: AvatarResolver,
    private val statusChecker: OutgoingStatusComparator,
    private val spanApplier: SpannableTextFormatter,
    private val dateFormatter: DateFormatter,
    private val resourceProvider: MessageDescriptions,
    private val replyMapper: ReplyMapper,
) {

    /**
     * Returns true as soon as one render-relevant value differs, checking in a fixed order.
     * Messages are not compared, so a change that touches only the message list returns false.
     */
    fun hasRenderChanges(
        oldState: ChatRoomState,
        newState: ChatRoomState,
    ): Boolean {
        // While either state is not ready, nothing is compared and the answer is false. The !!
        // reads below throw if a ready state lacks its chat or current user.
        if (!oldState.isReady || !newState.isReady) return false

        val oldChat = oldState.directChat!!
        val newChat = newState.directChat!!

        // A chat counts as active only when the participant is not inactive and the state is not
        // expired. For example, an expired state is inactive even when the participant is active.
        val oldActive = !oldChat.participantInactive && !oldState.isExpired
        val newActive = !newChat.participantInactive && !newState.isExpired

        if (oldActive != newActive) return true

        // Writability is derived from the active flag just computed, so it is compared only after
        // activity has matched.
        val oldWritable = oldChat.isWritable(oldActive)
        val newWritable = newChat.isWritable(newActive)

        if (oldWritable != newWritable) return true
        // These are plain != checks, so they rely on the equality defined by the photo map and
        // contact request types.
        if (oldState.photos != newState.photos) return true
        if (oldState.contactRequest != newState.contactRequest) return true
        if (oldState.isRequestActionInProgress != newState.isRequestActionInProgress) return true
        if (oldState.isCallPromoAvailable != newState.isCallPromoAvailable) return true

        val oldTakedown = oldChat.hasTakeDown(oldState.currentUser!!)
        val newTakedown = newChat.hasTakeDown(newState.currentUser!!)

        if (oldTakedown != newTakedown) return true

        return false
    }

    /**
     * Returns null while the state is not ready. Otherwise it returns one flat list in ascending
     * day order, with a date header before each day's items.
     */
    fun buildListItems(
        state: ChatRoomState,
        messages: List<UserMessage>,
        emptyChatVisible: Boolean,
    ): List<MessageListItem>? {
        if (!state.isReady) return null
        val chat = state.directChat!!
        // This flag gates the empty-chat placeholder. It is also passed on as isValidChat for the
        // status texts.
        val hasNotificationMessages = chat.hasStoredMessages

        val groupedMessages = groupMessagesByDate(state, messages)
        var messageListItems = addDateHeaders(groupedMessages)

        // The placeholder needs all three conditions: no items at all (so no date header either),
        // stored messages on the chat, and the caller allowing it. An empty list with
        // emptyChatVisible false stays empty.
        if (messageListItems.isEmpty() && hasNotificationMessages && emptyChatVisible) {
            val item = MessageListItem.EmptyChat(
                pagingKey = null,
                date = chat.chat.createdTime.formatDayMonth(),
                isChatCreator = !chat.creatorIsParticipant,
                isInstantChat = chat.instantChat,
                isFromRandomChat = chat.randomChat,
                isPartnerMale = chat.participantInfo.gender == Gender.MALE
            )
            messageListItems = listOf<MessageListItem>(item)
        }

        // Runs last so it sees the final list. The EmptyChat list has no outgoing user items, so
        // in that case nothing changes.
        updateOutgoingStatuses(messageListItems, hasNotificationMessages)

        return messageListItems
    }

    /**
     * Each message becomes exactly one item, added to the bucket for its start-of-day Date. Within
     * a day, items keep the order of messages, and the TreeMap orders the days ascending.
     */
    private fun groupMessagesByDate(
        state: ChatRoomState,
        messages: List<UserMessage>,
    ): TreeMap<Date, MutableList<MessageListItem>> {
        val groupedItems = TreeMap<Date, MutableList<MessageListItem>>()
        // Collected first because a notification may point at another message through
        // highlightMessageId, and the text item built for that message needs it.
        val notificationMessages = messages.mapNotNull {
            if (it is SoulNotificationMessage) it else null
        }
        // Blank ids are dropped. If two notifications name the same message, toMap keeps the later
        // one.
        val highlights = notificationMessages.filter {
            it.notification.highlightMessageId.isNotBlank()
        }.map {
            it.notification.highlightMessageId to it.notification
        }.toMap()

        val chat = state.directChat!!
        val user = state.currentUser!!
        val createdBySystem = chat.createdBySystem
        val unavailable = chat.isUnavailableFor(user)
        val writable = if (state.areCallsEnabled && chat.isWritable()) !chat.hasTakeDown(user) else false

        // A reply preview is built for every message, even kinds whose builder ignores it. isMy is
        // the inverse of isIncoming.
        messages.forEach { message ->
            val reply = replyMapper.createReply(
                message = message.replyMessage,
                state = state,
                isMy = !message.messageInfo.isIncoming
            )
            val messageListItem = when {
                // Checked first, so screenshot notifications and approved contact-request updates
                // become invisible items before their own type branches below can match them.
                isServiceMessage(message) -> {
                    createServiceItem(
                        message = message
                    )
                }
                message is TextMessage -> {
                    createTextItem(
                        createdBySystem = createdBySystem,
                        message = message,
                        highlights = highlights,
                        replyItem = reply,
                        unavailable = unavailable
                    )
                }
                message is PhotoMessage -> {
                    createPhotoItem(
                        photos = state.photos,
                        message = message,
                        replyItem = reply,
                        unavailable = unavailable
                    )
                }
                message is LocationMessage -> {
                    createLocationItem(
                        message = message,
                        replyItem = reply,
                        unavailable = unavailable
                    )
                }
                message is ContactRequestMessage -> {
                    createContactRequestItem(
                        message = message,
                        state = state
                    )
                }
                message is SoulNotificationMessage -> {
                    createNotificationItem(
                        message = message
                    )
                }
                message is SoulTakeDownMessage -> {
                    createTakeDownItem(
                        message = message
                    )
                }
                message is HistoryClearedMessage -> {
                    createHistoryClearedItem(
                        message = message,
                        state = state
                    )
                }
                else -> {
                    // A message that matches none of the branches above becomes an UnknownMessage
                    // item rather than being dropped.
                    createUnknownItem(
                        message = message
                    )
                }
            }
            // Messages at 09:00 and 23:59 on the same day share one key, so they land in one
            // bucket.
            val date = message.date.startOfDay()
            groupedItems.getOrPut(date) { mutableListOf() }.add(messageListItem)
        }
        return groupedItems
    }

    /**
     * Inserts each header into the map's own lists, so after this call those lists contain the
     * headers as well.
     */
    private fun addDateHeaders(
        groupedItems: TreeMap<Date, MutableList<MessageListItem>>,
    ): List<MessageListItem> {
        val messageListItems = mutableListOf<MessageListItem>()
        groupedItems.forEach { (date, items) ->
            val dateText = dateFormatter.formatDate(date)
            val dateListItem = MessageListItem.Date(
                pagingKey = items.first().pagingKey,
                date = dateText
            )
            items.add(0, dateListItem)
            messageListItems.addAll(items)
        }
        return messageListItems
    }

    // Each outgoing message gets a status text unless the next outgoing one makes it redundant.
    private fun updateOutgoingStatuses(
        items: List<MessageListItem>,
        isValidChat: Boolean,
    ) {
        // Only outgoing user items count, in display order, so the next outgoing item may come
        // days later, past headers and incoming messages.
        val outgoingItems = items
            .filterIsInstance<MessageListItem.UserMessageItem>()
            .filter { !it.isIncoming }
        outgoingItems.forEachIndexed { index, outgoingItem ->
            val nextOutgoingItem = outgoingItems.getOrNull(index + 1)
            // For statuses SENT, SENT, DELIVERED: the first matches its successor and the second
            // forms a SENT/DELIVERED pair, so only the last gets text. Skipped items keep the
            // statusDescription they were built with.
            if (statusChecker.isStatusUpdateRequired(
                    outgoingItem = outgoingItem,
                    next = nextOutgoingItem
                )
            ) {
                outgoingItem.statusDescription =
                    messageStatusTextCreator.describeStatus(outgoingItem.status, !isValidChat)
            }
        }
    }

    /**
     * Formats the text through SpannableTextFormatter, passing the highlight from any notification
     * that targets this message. isEnabled is false when the chat is unavailable to the current
     * user.
     */
    private fun createTextItem(
        createdBySystem: Boolean,
        message: TextMessage,
        highlights: Map<String, SoulNotification>,
        replyItem: MessageReplyItem?,
        unavailable: Boolean,
    ): MessageListItem.User.Text {
        val date = dateFormatter.formatDate(message.date)
        val time = dateFormatter.formatTime(message.date)
        val highlight = createHighlight(message.id, highlights)
        val params = SpanParams(highlight, createdBySystem)
        val text = spanApplier.format(message.text, params)

        return MessageListItem.User.Text(
            messageId = message.id,
            pagingKey = message.id,
            date = date,
            time = time,
            isIncoming = message.messageInfo.isIncoming,
            formattedText = text,
            status = message.status,
            groupStrategy = MessageListItem.User.MessageGroupStrategy.Regular,
            replyItem = replyItem,
            isEnabled = !unavailable
        )
    }

    /**
     * The photo is looked up with the same key ReplyMapper uses. When state.photos is null or
     * lacks that key, the item gets a null photo.
     */
    private fun createPhotoItem(
        photos: Map<GetPhotoParams, Photo>?,
        message: PhotoMessage,
        replyItem: MessageReplyItem?,
        unavailable: Boolean,
    ): MessageListItem.User.Photo {
        val date = dateFormatter.formatDate(message.date)
        val time = dateFormatter.formatTime(message.date)
        val params = GetPhotoParams(message.senderId, message.albumName, message.photoId)
        val photo = photos?.get(params)

        return MessageListItem.User.Photo(
            pagingKey = message.id,
            message = message,
            photo = photo,
            date = date,
            time = time,
            groupStrategy = MessageListItem.User.MessageGroupStrategy.Regular,
            replyItem = replyItem,
            isEnabled = !unavailable
        )
    }

    /**
     * Location items carry the raw message and need no extra lookup. Like text and photo items,
     * they are disabled when the chat is unavailable.
     */
    private fun createLocationItem(
        message: LocationMessage,
        replyItem: MessageReplyItem?,
        unavailable: Boolean,
    ): MessageListItem.User.Location {
        val date = dateFormatter.formatDate(message.date)
        val time = dateFormatter.formatTime(message.date)

        return MessageListItem.User.Location(
            pagingKey = message.id,
            message = message,
            date = date,
            time = time,
            groupStrategy = MessageListItem.User.MessageGroupStrategy.Regular,
            replyItem = replyItem,
            isEnabled = !unavailable
        )
    }

    /**
     * The availability text depends only on whether the clearing user is the current user, and
     * state.currentUser must be set or the !! throws.
     */
    private fun createHistoryClearedItem(
        message: HistoryClearedMessage,
        state: ChatRoomState,
    ): MessageListItem.HistoryCleared {
        val date = dateFormatter.formatDate(message.date)
        val isMy = message.userId == state.currentUser!!.userId

        return MessageListItem.HistoryCleared(
            pagingKey = message.id,
            date = date,
            text = resourceProvider.describeAvailability(isMy),
            message = message
        )
    }

    /**
     * The takedown text is chosen from the message's takeDownState alone.
     */
    private fun createTakeDownItem(
        message: SoulTakeDownMessage,
    ): MessageListItem.TakeDownNotification {
        val date = dateFormatter.formatDate(message.date)
        val text = resourceProvider.describeTakeDown(message.takeDownState)

        return MessageListItem.TakeDownNotification(
            messageId = message.id,
            pagingKey = message.id,
            date = date,
            text = text
        )
    }

    /**
     * Reached only when isServiceMessage has not already classified the message as a screenshot.
     * The avatar is mapped through SoulNotificationAvatar for display.
     */
    private fun createNotificationItem(
        message: SoulNotificationMessage,
    ): MessageListItem.SoulNotification {
        val date = dateFormatter.formatDate(message.date)
        return MessageListItem.SoulNotification(
            messageId = message.id,
            pagingKey = message.id,
            date = date,
            text = message.notification.text,
            avatar = SoulNotificationAvatar.fromAvatar(message.notification.avatar)
        )
    }

    /**
     * Dispatches on the concrete message: a contact added, a new request split by direction, or an
     * update split by status. The when has no else branch, so a new ContactRequestMessage subtype
     * needs its own branch here.
     */
    private fun createContactRequestItem(
        message: ContactRequestMessage,
        state: ChatRoomState,
    ): MessageListItem {
        val chat = state.directChat!!
        val user = state.currentUser!!
        val requestId = message.contactRequest.id
        val messageId = message.id
        val date = dateFormatter.formatDate(message.date)
        // The text is described once, before the branch, and every variant shares it.
        val text = requestMessageTextCreator.describeContactRequest(message)

        return when (message) {
            is ContactAddedMessage -> {
                MessageListItem.RequestItem.ContactAdded(
                    messageId = messageId,
                    pagingKey = messageId,
                    requestId = requestId,
                    text = text,
                    date = date
                )
            }
            is ContactRequestCreatedMessage -> {
                val requestViewState = state.contactRequest
                // The marker result becomes isEnabled on both Sent and Received items, so only the
                // request matching the state's current request can be enabled.
                val hasMarker = needsUnreadMarker(
                    chat = chat,
                    currentUser = user,
                    currentRequestId = requestViewState?.id,
                    requestId = requestId,
                    requestActionInProgress = state.isRequestActionInProgress
                )
                if (user.userId == message.contactRequest.fromUser) {
                    MessageListItem.RequestItem.Sent(
                        messageId = messageId,
                        pagingKey = messageId,
                        requestId = requestId,
                        text = text,
                        date = date,
                        isEnabled = hasMarker
                    )
                } else {
                    MessageListItem.RequestItem.Received(
                        messageId = messageId,
                        pagingKey = messageId,
                        requestId = requestId,
                        text = text,
                        date = date,
                        isEnabled = hasMarker
                    )
                }
            }
            is ContactRequestUpdatedMessage -> {
                // Any status other than the three listed gives an UnknownMessage item with no
                // text.
                when (message.contactRequest.status) {
                    RequestStatus.APPROVED -> MessageListItem.RequestItem.Approved(
                        messageId = messageId,
                        pagingKey = messageId,
                        requestId = requestId,
                        text = text,
                        date = date
                    )
                    RequestStatus.DECLINED -> MessageListItem.RequestItem.Declined(
                        messageId = messageId,
                        pagingKey = messageId,
                        requestId = requestId,
                        text = text,
                        date = date
                    )
                    RequestStatus.CANCELED -> MessageListItem.RequestItem.Canceled(
                        messageId = messageId,
                        pagingKey = messageId,
                        requestId = requestId,
                        text = text,
                        date = date
                    )
                    else -> MessageListItem.UnknownMessage(
                        messageId = messageId,
                        pagingKey = messageId,
                        date = date
                    )
                }
            }
        }
    }

    /**
     * All five conditions must hold; for example, a chat with a named contact gives false even for
     * the current request. A null currentRequestId equals a null requestId, so two missing ids
     * also match.
     */
    private fun needsUnreadMarker(
        chat: DirectChat,
        currentUser: CurrentUser2,
        currentRequestId: String?,
        requestId: String?,
        requestActionInProgress: Boolean,
    ): Boolean {
        val hasTakedown = chat.hasTakeDown(currentUser)
        return !chat.hasNamedContact &&
                !hasTakedown &&
                chat.hasStoredMessages &&
                currentRequestId == requestId &&
                !requestActionInProgress
    }

    private fun createUnknownItem(
        message: UserMessage,
    ): MessageListItem.UnknownMessage {
        val date = dateFormatter.formatDate(message.date)
        return MessageListItem.UnknownMessage(
            messageId = message.id,
            pagingKey = message.id,
            date = date
        )
    }

    /**
     * Keeps service messages in the list as InvisibleMessage items that have their id, paging key
     * and date.
     */
    private fun createServiceItem(
        message: UserMessage,
    ): MessageListItem.InvisibleMessage {
        val date = dateFormatter.formatDate(message.date)
        return MessageListItem.InvisibleMessage(
            messageId = message.id,
            pagingKey = message.id,
            date = date
        )
    }

    /**
     * True for screenshot notifications and for contact-request updates whose status is APPROVED.
     * Updates with any other status stay visible.
     */
    private fun isServiceMessage(message: UserMessage): Boolean {
        return isScreenshotMessage(message) ||
                (message is ContactRequestUpdatedMessage &&
                        message.contactRequest.status == RequestStatus.APPROVED)
    }

    /**
     * Only CustomJsonMessage and SoulNotificationMessage provide a type here. Any other message
     * yields null and therefore false.
     */
    private fun isScreenshotMessage(message: UserMessage): Boolean {
        val type = when (message) {
            is CustomJsonMessage -> message.type
            is SoulNotificationMessage -> message.type
            else -> null
        }
        val notificationType = type?.let { SoulNotificationType.fromType(it) }
        return notificationType == SoulNotificationType.Screenshot
    }

    /**
     * Returns null when no notification targets this message. Otherwise it pairs the color
     * resource resolved from the notification's avatar with the notification's highlightText.
     */
    private fun createHighlight(
        messageId: String,
        highlights: Map<String, SoulNotification>,
    ): SpanHighlightParams? {
        val notification = highlights[messageId] ?: return null
        val avatar = SoulNotificationAvatar.fromAvatar(notification.avatar)
        val resId = messageHighlightColorCreator.getAvatarResId(avatar)
        return SpanHighlightParams(resId, notification.highlightText)
    }
}
