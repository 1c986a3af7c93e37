/*
 * Maps a chat list entry into the display model for one row: a main title, a second title, a
 * status line with colours and icons, the unread dot, the typing indicator, transparency and a
 * glow colour. toUiModel works out whether the chat is still timed (participant active and seconds
 * until expiry not zero) and whether any take-down state is set. It passes these flags to the
 * private builders, and each builder picks the first matching branch of its when. Colours are read
 * from resources once, at construction. shouldUpdate applies the same timed rule to decide whether
 * a row must be rebuilt.
 */
package chatlist.ui

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.chat.adapter.ContactRequestDescriber
import chat.model.DirectChat
import com.solvovia.common.domain.chats.model.ChatLabel
import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.hole.R
import com.solvovia.hole.common.DateFormatter
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListItem
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.HistoryClearedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulNotificationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulPurchaseMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.SoulTakeDownMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.users.domain.model.TakeDownState
import java.util.concurrent.TimeUnit

/**
 * The context supplies strings and colours, and currentUserId decides how a history-cleared
 * message is worded.
 */
class ChatListItemMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val requestMessageCreator: ContactRequestDescriber,
    private val currentUserId: String,
) {
    /**
     * These colours are resolved once when the mapper is built, so a resource or theme change only
     * shows up with a new mapper.
     */
    private val regularColor = ContextCompat.getColor(context, R.color.text_trans_70)
    private val recentColor = ContextCompat.getColor(context, R.color.text_orange)
    private val highlightColor = ContextCompat.getColor(context, R.color.highlightBlue)
    /**
     * Used both as the no-glow value and as the title background of every row.
     */
    private val noGlowColor = Color.TRANSPARENT

    /**
     * The text is the formatted remaining time. For example, 3601 seconds stays regularColor,
     * while 3600 or fewer switches to recentColor.
     */
    private fun createTimeParams(seconds: Long): TextParams {
        val text = formatDeadline(seconds)
        // an hour or less left
        val color = if (seconds <= 3600L) recentColor else regularColor
        return TextParams(
            text = text,
            isBold = false,
            textColor = color
        )
    }

    private fun formatDeadline(seconds: Long): String {
        // formatDuration takes milliseconds, so 90 seconds are passed as 90000 and formatted in
        // CHAT mode.
        val millis = TimeUnit.SECONDS.toMillis(seconds)
        return dateFormatter.formatDuration(millis, DateFormatter.FormatMode.CHAT)
    }

    /**
     * A row glows only when the contact is online and the chat is still timed.
     */
    private fun pickGlowColor(isOnline: Boolean, isTimed: Boolean): Int = when {
        isOnline && isTimed -> highlightColor
        else -> noGlowColor
    }

    /**
     * Returns null when no main title should show. The order matters, so a system-created chat
     * wins even when it also has a contact name.
     */
    private fun createMainTitleParams(
        chat: DirectChat,
        isTimed: Boolean,
        hasTakeDown: Boolean,
        seconds: Long
    ) = when {
        chat.createdBySystem -> {
            TextParams(
                text = "TEAM (unsupported)",
                isBold = true,
                textColor = regularColor
            )
        }
        // A named contact with no last message in a non-random chat gets null here and does not
        // fall through to the later branches.
        chat.hasNonBlankContactName -> if (chat.lastMessage != null || chat.randomChat) {
            TextParams(
                text = chat.contactName,
                icon = chat.labelIcon,
                textColor = regularColor
            )
        } else {
            null
        }
        chat.instantChat && isTimed -> {
            TextParams(
                text = "INSTANT (unsupported)",
                isBold = true,
                textColor = regularColor
            )
        }
        // The countdown becomes the title only with positive seconds, no take-down state on either
        // side and an existing last message.
        isTimed && !hasTakeDown && seconds > 0 && chat.lastMessage != null -> {
            createTimeParams(seconds)
        }
        else -> null
    }

    /**
     * Only a timed instant chat with positive seconds and no take-down state gets a countdown
     * here; every other chat gets null.
     */
    private fun createMessageParams(
        chat: DirectChat,
        isTimed: Boolean,
        hasTakeDown: Boolean,
        seconds: Long
    ) =
        when {
            chat.instantChat && isTimed && !hasTakeDown && seconds > 0 -> {
                createTimeParams(seconds)
            }
            else -> null
        }

    /**
     * Always returns some text. While timed, the priority is frozen, typing, last message, empty
     * instant chat, countdown, contact name and then the empty-room text; untimed chats fall to
     * banned, inactive or time-is-up.
     */
    private fun createSecondTitleParams(
        chat: DirectChat,
        takeDownState: TakeDownState?,
        isTimed: Boolean,
        seconds: Long
    ): TextParams {
        // Banned checks only the participant, while frozen also counts the current user's state;
        // system chats never show as frozen.
        val isBanned = chat.participantInfo.takeDownState == TakeDownState.BANNED
        val isFrozen = (takeDownState == TakeDownState.FROZEN ||
                chat.participantInfo.takeDownState == TakeDownState.FROZEN) && !chat.createdBySystem
        val typingType = chat.typingType
        val lastMessage = chat.lastMessage
        return when {
            isTimed && isFrozen -> {
                TextParams(
                    text = context.getString(R.string.chat_list_chat_frozen),
                    textColor = regularColor
                )
            }
            isTimed && typingType != null -> {
                TextParams(
                    text = getTypingText(typingType),
                    textColor = regularColor
                )
            }
            isTimed && lastMessage != null -> {
                createLastMessageParams(lastMessage, chat)
            }
            isTimed && chat.instantChat -> {
                TextParams(
                    text = context.getString(R.string.chat_room_empty_message),
                    icon = R.drawable.ic_instant_timed_chat,
                    textColor = regularColor
                )
            }
            // The countdown only shows when the chat is open to me and has an expiry.
            isTimed && chat.isOpenToMe && !chat.noExpiry -> {
                createTimeParams(seconds)
            }
            isTimed && chat.hasNonBlankContactName -> {
                TextParams(
                    text = chat.contactName,
                    icon = chat.labelIcon,
                    textColor = regularColor
                )
            }
            isTimed -> {
                TextParams(
                    text = context.getString(R.string.chat_room_empty_message),
                    textColor = regularColor
                )
            }
            // Reached only when untimed. A banned participant with a blank name shows the
            // censored-username text.
            isBanned -> {
                val stringId = when {
                    chat.hasNonBlankContactName -> R.string.chat_banned_status
                    else -> R.string.censored_account_username
                }
                TextParams(
                    text = context.getString(stringId),
                    textColor = regularColor
                )
            }
            chat.participantInactive -> {
                val stringId = when {
                    chat.hasNonBlankContactName -> R.string.chat_banned_1_status
                    else -> R.string.chat_banned_2_status
                }
                TextParams(
                    text = context.getString(stringId),
                    textColor = regularColor
                )
            }
            else -> {
                // Here the participant is active but the chat is not timed, which by the isTimed
                // rule means secondsUntilExpiry was exactly 0.
                TextParams(
                    text = context.getString(R.string.chat_list_sys_message_time_is_up),
                    textColor = regularColor
                )
            }
        }
    }

    /**
     * Maps each message type to a text and an icon, where 0 means no icon. Any type not listed
     * shows the unavailable-message text.
     */
    private fun createLastMessageParams(
        lastMessage: UserMessage,
        chat: DirectChat
    ): TextParams {
        val (text, icon) = when (lastMessage) {
            is TextMessage -> lastMessage.text to 0
            is PhotoMessage -> {
                // Only an explicit true selects the self-destruct photo icon.
                val icon = if (lastMessage.selfDestructed == true) {
                    R.drawable.ic_msg_photo_destruct
                } else {
                    R.drawable.ic_msg_photo
                }
                context.getString(R.string.chat_msg_photo) to icon
            }
            is LocationMessage -> context.getString(R.string.chat_msg_location) to R.drawable.ic_msg_location
            is AudioMessage -> context.getString(R.string.chat_msg_audio_list) to R.drawable.ic_msg_audio
            is ContactRequestMessage -> requestMessageCreator.describeContactRequest(lastMessage) to 0
            is SoulPurchaseMessage -> lastMessage.title to 0
            is SoulNotificationMessage -> lastMessage.notification.text to 0
            is SoulTakeDownMessage -> {
                when (lastMessage.takeDownState) {
                    TakeDownState.FROZEN -> context.getString(R.string.chat_list_chat_frozen) to 0
                    TakeDownState.BANNED -> context.getString(R.string.censored_account_username) to 0
                    null -> context.getString(R.string.chat_room_empty_message) to 0
                }
            }
            is HistoryClearedMessage -> {
                // The history-cleared text depends on whether the current user cleared it.
                val text = if (lastMessage.userId == currentUserId) {
                    R.string.chat_history_cleared_by_current_user_status
                } else {
                    R.string.chat_history_cleared_status
                }
                context.getString(text) to 0
            }
            else -> context.getString(R.string.chat_list_unavailable_message) to 0
        }
        return TextParams(
            text = text,
            isBold = false,
            icon = icon,
            textColor = regularColor
        )
    }

    /**
     * AUDIO shows the recording text, and every other typing type shows the typing text.
     */
    private fun getTypingText(type: TypingType) = when (type) {
        TypingType.AUDIO -> R.string.chat_list_user_is_recording_status
        else -> R.string.chat_list_user_is_typing_status
    }.let { context.getString(it) }

    fun toUiModel(chatListItem: ChatListItem.ChatInfo): ChatUiModel {
        val chat = chatListItem.chat
        // True if either the current user or the participant has any take-down state at all.
        val hasTakeDown =
            chatListItem.currentUserTakeDownState != null || chat.participantInfo.takeDownState != null
        val secondsRemaining = chat.secondsUntilExpiry
        // For example, an active participant with 0 seconds left is untimed, so the row is drawn
        // transparent with no glow.
        val isTimed = !chat.participantInactive && secondsRemaining != 0L
        val isTyping = chat.typingType != null
        // with(chat) lets unreadIncoming be read straight from the chat.
        return with(chat) {
            ChatUiModel(
                showUnreadDot = unreadIncoming,
                avatar = chatListItem.avatarModel,
                mainTitleParams = createMainTitleParams(chat, isTimed, hasTakeDown, secondsRemaining),
                secondTitleParams = createMessageParams(chat, isTimed, hasTakeDown, secondsRemaining),
                messageParams = createSecondTitleParams(chat, chatListItem.currentUserTakeDownState, isTimed, secondsRemaining),
                showTypingProgress = isTyping,
                isTransparent = !isTimed,
                glowColor = pickGlowColor(chatListItem.isOnline, isTimed),
                titleBackgroundColor = noGlowColor
            )
        }
    }

    /**
     * Returns true either for a running countdown on a non-system chat that is open to me and has
     * no named contact, so its time text keeps refreshing, or for a row that was opaque but is now
     * untimed. For example, an old model with isTransparent false and 0 seconds now left gives
     * true.
     */
    fun shouldUpdate(model: ChatListItem.ChatInfo, oldModel: ChatUiModel): Boolean {
        val chat = model.chat
        val secondsRemaining = chat.secondsUntilExpiry
        val isTimed = !chat.participantInactive && secondsRemaining != 0L
        // a running countdown needs refreshing, as does a chat that stopped being timed
        return (!chat.createdBySystem && isTimed && !chat.hasNamedContact && chat.isOpenToMe) ||
                (!oldModel.isTransparent && !isTimed)
    }

    /**
     * Only the Gift label has an icon, and every other label gives 0.
     */
    private val DirectChat.labelIcon: Int
        get() = if (chatLabel == ChatLabel.Gift) R.drawable.icon_chat_label_gift else 0

    /**
     * A name of only whitespace counts as missing.
     */
    private val DirectChat.hasNonBlankContactName: Boolean get() = contactName.isNotBlank()
}
