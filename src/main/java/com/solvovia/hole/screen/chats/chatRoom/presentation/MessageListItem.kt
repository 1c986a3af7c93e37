/*
 * Models each row of a chat room message list as an immutable sealed hierarchy, where every row
 * carries a paging key and a display date. User rows (text, photo, location) share grouping, time,
 * reply and enabled state, and through UserMessageItem they also share direction and delivery
 * status. Photo and location rows take their id, status and direction from the SDK message they
 * wrap. Service rows (history cleared, notifications, unknown, invisible, contact requests) expose
 * only an id through MessageIdItem, while EmptyChat and Date carry no id. The mutable fields are
 * statusDescription on user rows and date on HistoryCleared.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import com.solvovia.common.domain.messages.model.SoulNotificationAvatar
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.MessageStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage

/**
 * The paging key of every item is its pagingKey, so it may be null.
 */
sealed class MessageListItem {

    abstract val pagingKey: String?
    abstract val date: String?

    sealed class User : MessageListItem(), UserMessageItem {
        abstract val groupStrategy: MessageGroupStrategy
        abstract val time: String
        abstract val replyItem: MessageReplyItem?
        abstract val isEnabled: Boolean

        // The only user row whose id, direction and status are passed in directly rather than read
        // from a wrapped message.
        data class Text(
            override val pagingKey: String?,
            override val messageId: String,
            override val date: String,
            override val time: String,
            override val isIncoming: Boolean,
            val formattedText: CharSequence,
            override val groupStrategy: MessageGroupStrategy,
            override val status: MessageStatus,
            override var statusDescription: String? = null,
            override val replyItem: MessageReplyItem?,
            override val isEnabled: Boolean
        ) : User()

        // Equality and hashing cover the wrapped message and photo, because both are constructor
        // properties even though they are private.
        data class Photo(
            override val pagingKey: String?,
            private val message: PhotoMessage,
            private val photo: com.solvovia.sdk.media.domain.model.Photo?,
            override val date: String,
            override val time: String,
            override val groupStrategy: MessageGroupStrategy,
            override var statusDescription: String? = null,
            override val replyItem: MessageReplyItem?,
            override val isEnabled: Boolean
        ) : User() {

            /**
             * These three values are evaluated once at construction, not on each access.
             */
            override val messageId: String = message.id
            override val status: MessageStatus = message.status
            override val isIncoming: Boolean = message.messageInfo.isIncoming

            /**
             * Always false, whatever the message holds.
             */
            val isPreviewOnly: Boolean
                get() = false

            /**
             * The elvis operator binds tighter than &&, so a null selfDestructed counts as false.
             * The result is true only when the flag is true, photoId and albumName are both empty
             * and photoFile is null.
             */
            val isSelfDestructed: Boolean
                get() = message.selfDestructed
                    ?: false && message.photoId.isEmpty() && message.albumName.isEmpty() && message.photoFile == null

            /**
             * Prefers the original-size URL of the loaded photo and falls back to the local file
             * path; it is null when neither exists.
             */
            val photoUrl: String?
                get() = photo?.original?.url ?: message.photoFile?.absolutePath
            /**
             * Looks only at the photo object, so a row can return a local-file photoUrl while
             * hasPhoto is false.
             */
            val hasPhoto: Boolean
                get() = photo != null
        }

        data class Location(
            override val pagingKey: String?,
            private val message: LocationMessage,
            override val date: String,
            override val time: String,
            override val groupStrategy: MessageGroupStrategy,
            override val replyItem: MessageReplyItem?,
            override var statusDescription: String? = null,
            override val isEnabled: Boolean
        ) : User() {

            /**
             * Read once from the wrapped message at construction, like the id fields of Photo.
             */
            override val messageId: String = message.id
            override val status: MessageStatus = message.status
            override val isIncoming: Boolean = message.messageInfo.isIncoming

            val location: com.solvovia.sdk.common.domain.model.Location = message.location
            /**
             * False when either coordinate is exactly 0.0. For example, lat 0.0 with lng 12.5
             * gives false, and so does lat 48.1 with lng 0.0.
             */
            val hasLocation: Boolean = location.lat != 0.0 && location.lng != 0.0
        }

        // Marks where a user message falls within a run of grouped messages.
        enum class MessageGroupStrategy {
            First,
            Regular,
            Last
        }
    }

    /**
     * Its date is a var, so unlike every other item it can be reassigned after creation.
     */
    data class HistoryCleared(
        override val pagingKey: String?,
        override var date: String,
        private val message: HistoryClearedMessage,
        val text: String
    ) : MessageListItem(), MessageIdItem {

        /**
         * Taken from the wrapped history-cleared message, which is compared in equals because it
         * is a constructor property.
         */
        override val messageId: String = message.id
    }

    data class SoulNotification(
        override val pagingKey: String?,
        override val messageId: String,
        override val date: String,
        val text: String,
        val avatar: SoulNotificationAvatar
    ) : MessageListItem(), MessageIdItem

    data class TakeDownNotification(
        override val pagingKey: String?,
        override val messageId: String,
        override val date: String,
        val text: String
    ) : MessageListItem(), MessageIdItem

    data class UnknownMessage(
        override val pagingKey: String?,
        override val messageId: String,
        override val date: String
    ) : MessageListItem(), MessageIdItem

    data class InvisibleMessage(
        override val pagingKey: String?,
        override val messageId: String,
        override val date: String
    ) : MessageListItem(), MessageIdItem

    /**
     * Has no messageId and is not a MessageIdItem. Its date may be null, unlike most other items.
     * isPartnerMale picks the wording of the waiting text.
     */
    data class EmptyChat(
        override val pagingKey: String?,
        override val date: String?,
        val isChatCreator: Boolean,
        val isInstantChat: Boolean,
        val isFromRandomChat: Boolean,
        val isPartnerMale: Boolean
    ) : MessageListItem()

    /**
     * Every request row carries a requestId alongside its messageId. Only Sent and Received also
     * carry isEnabled.
     */
    sealed class RequestItem : MessageListItem(), MessageIdItem {

        abstract val requestId: String
        abstract val text: String

        data class Sent(
            override val pagingKey: String?,
            override val messageId: String,
            override val requestId: String,
            override val text: String,
            override val date: String,
            val isEnabled: Boolean
        ) : RequestItem()

        data class Received(
            override val pagingKey: String?,
            override val messageId: String,
            override val requestId: String,
            override val text: String,
            override val date: String,
            val isEnabled: Boolean
        ) : RequestItem()

        data class Approved(
            override val pagingKey: String?,
            override val messageId: String,
            override val requestId: String,
            override val text: String,
            override val date: String
        ) : RequestItem()

        data class Declined(
            override val pagingKey: String?,
            override val messageId: String,
            override val requestId: String,
            override val text: String,
            override val date: String
        ) : RequestItem()

        data class Canceled(
            override val pagingKey: String?,
            override val messageId: String,
            override val requestId: String,
            override val text: String,
            override val date: String
        ) : RequestItem()

        data class ContactAdded(
            override val pagingKey: String?,
            override val messageId: String,
            override val requestId: String,
            override val text: String,
            override val date: String
        ) : RequestItem()
    }

    /**
     * Holds only a paging key and a date and implements no id interface.
     */
    data class Date(
        override val pagingKey: String?,
        override val date: String
    ) : MessageListItem()

    /**
     * Extends MessageIdItem, so each user row also exposes a messageId. statusDescription is a var
     * and can be changed on an existing item.
     */
    interface UserMessageItem : MessageIdItem {
        val isIncoming: Boolean
        var statusDescription: String?
        val status: MessageStatus
    }

    /**
     * Implemented by every item except EmptyChat and Date, so code that needs a messageId must
     * check for this type first.
     */
    interface MessageIdItem {
        val messageId: String
    }
}
