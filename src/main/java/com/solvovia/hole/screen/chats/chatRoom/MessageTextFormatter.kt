/*
 * Turns chat and message state into display strings, colors and icon resources for the chat UI
 * through the MessageDescriptions interface. Both colors are resolved once, at construction, from
 * the given context. The sender and user descriptions test conditions in a fixed priority, so the
 * first case that matches wins and hides the ones below it.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import chat.model.DirectChat
import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.hole.R
import com.solvovia.hole.common.DateFormatter
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import com.solvovia.sdk.users.domain.model.TakeDownState
import app.chat.adapter.MessageDescriptions
import app.user.CurrentUser2

class MessageTextFormatter(
    private val context: Context,
    private val dateFormatter: DateFormatter
) : MessageDescriptions {

    @ColorInt
    private val colorDefault: Int = ContextCompat.getColor(context, R.color.color_hole_gray)

    @ColorInt
    private val colorHighlight: Int = ContextCompat.getColor(context, R.color.color_soul_red)

    override fun describeSender(
        chat: DirectChat,
        currentUser: CurrentUser2?,
        isTimeUp: Boolean
    ): String {
        // A null current user counts as not frozen.
        val isFrozen = currentUser?.takeDownState == TakeDownState.FROZEN
        val isBanned = chat.participantInfo.takeDownState == TakeDownState.BANNED
        // Priority is a banned partner, then a frozen current user, then time up, then an inactive
        // partner; for example, a banned partner whose time is also up shows the ban text.
        return when {
            isBanned -> {
                val name = chat.contactName
                // An empty contact name selects the text that has no name placeholder.
                if (name.isEmpty())
                    context.getString(R.string.chat_item_user_banned)
                else
                    context.getString(R.string.chat_item_placeholder_user_banned, name)
            }
            isFrozen -> context.getString(R.string.chat_room_current_user_frozen)
            isTimeUp -> context.getString(R.string.chat_list_sys_message_time_is_up)
            chat.participantInactive -> context.getString(R.string.chat_list_sys_message_partner_left)
            else -> ""
        }
    }

    /**
     * The when is exhaustive and also covers null, so a new TakeDownState value needs its own
     * branch here.
     */
    override fun describeTakeDown(state: TakeDownState?): String = context.getString(
        when (state) {
            TakeDownState.FROZEN -> R.string.chat_info_placeholder_partner_frozen
            TakeDownState.BANNED -> R.string.chat_info_placeholder_partner_banned
            null -> R.string.chat_info_placeholder_partner_unjustly_banned
        }
    )

    override fun describeUser(chat: DirectChat, currentUser: CurrentUser2?): String {
        val takeDownState = chat.participantInfo.takeDownState
        val isPartnerFrozen = takeDownState == TakeDownState.FROZEN
        val isCurrentUserFrozen = currentUser?.takeDownState == TakeDownState.FROZEN
        // A frozen partner or current user without a named contact shows the frozen timer text. A
        // frozen current user with a named contact falls through to the typing or status cases.
        return when {
            (isPartnerFrozen || isCurrentUserFrozen) && !chat.hasNamedContact ->
                context.getString(R.string.chat_room_timer_frozen)
            isPartnerFrozen && chat.hasNamedContact ->
                context.getString(R.string.chat_list_contact_frozen)
            // Audio typing is checked before the general case for any non-null typing type.
            chat.typingType == TypingType.AUDIO ->
                context.getString(R.string.chat_item_record_audio)
            chat.typingType != null ->
                context.getString(R.string.chat_list_typing)
            else ->
                dateFormatter.formatStatus(chat.online ?: false, chat.lastSeen)
        }
    }

    /**
     * Photo and location messages get fixed labels; every other kind shows its own text.
     */
    override fun describeUserMessage(message: UserMessage): String {
        return when (message) {
            is PhotoMessage -> context.getString(R.string.chat_room_reply_photo)
            is LocationMessage -> context.getString(R.string.chat_room_reply_location)
            else -> message.text
        }
    }

    /**
     * The message is ignored; only the highlight flag picks the color.
     */
    override fun getMessageResIdFor(message: UserMessage, isHighlighted: Boolean): Int {
        return if (isHighlighted) colorHighlight else colorDefault
    }

    override fun describeAvailability(isMyHistory: Boolean): String {
        val stringRes = if (isMyHistory) {
            R.string.chat_history_cleared_by_current_user_status
        } else {
            R.string.chat_history_cleared_status
        }
        return context.getString(stringRes)
    }

    @DrawableRes
    override fun getMessageResId(message: UserMessage): Int {
        return when (message) {
            is LocationMessage -> R.drawable.ic_location
            else -> 0
        }
    }
}
