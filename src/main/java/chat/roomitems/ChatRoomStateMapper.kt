/*
 * Turns a ChatRoomState into the ChatRoomPresentationModel for a direct chat screen, building the
 * toolbar, contact-request panel and input panel states. map computes hasStoredMessages and the
 * participant avatar once and passes them to each builder, so every panel judges the chat from the
 * same values. The toolbar and request builders check isReady and then dereference directChat and
 * currentUser with !!, while map calls them only when both are non-null. Most decisions combine
 * hasStoredMessages with the take-down states of the participant and the current user.
 */
package chat.roomitems

import app.avatar.AvatarMapper
import app.chat.adapter.MessageDescriptions
import logging.Logger2
import app.user.CurrentUser2
import chat.model.DirectChat
import chat.model.hasTakeDown
import chat.model.isWritable
import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.common.arch.redux.ModelMapper
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomPresentationModel
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomState
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomVisibility
import com.solvovia.hole.screen.chats.chatRoom.presentation.ReplyState
import com.solvovia.hole.screen.chats.chatRoom.presentation.ToolbarState
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.users.domain.model.TakeDownState

class ChatRoomStateMapper(
    private val avatarGenerator: AvatarMapper,
    private val resourceProvider: MessageDescriptions,
    private val replyMapper: ReplyMapper,
) : ModelMapper<ChatRoomState, ChatRoomPresentationModel> {

    /**
     * Always passes directChat, isLoading and hasUnreadInOtherChats through unchanged. The three
     * panel states are null whenever the chat or the current user is missing.
     */
    override fun map(state: ChatRoomState): ChatRoomPresentationModel {
        val chat = state.directChat
        val currentUser = state.currentUser
        val contentState: ReplyState?
        val toolbarState: ToolbarState?
        val requestsPanelState: ChatRoomVisibility?
        if (chat != null && currentUser != null) {
            val hasStoredMessages = chat.hasStoredMessages

            val avatar = avatarGenerator.fromUser(chat.participantInfo)
            // Even with a chat and user present, the toolbar and request panel can still come back
            // null when the state is not ready.
            toolbarState = createToolbarState(state, hasStoredMessages, avatar)
            requestsPanelState = createRequestState(state, hasStoredMessages)
            contentState = createContent(chat, currentUser, hasStoredMessages, state)
        } else {
            toolbarState = null
            requestsPanelState = null
            contentState = null
        }
        return ChatRoomPresentationModel(
            directChat = chat,
            isLoading = state.isLoading,
            hasUnreadInOtherChats = state.hasUnreadInOtherChats,
            toolbarState = toolbarState,
            requestPanelState = requestsPanelState,
            inputPanelState = contentState
        )
    }

    private fun createToolbarState(
        state: ChatRoomState,
        hasStoredMessages: Boolean,
        avatar: ImageSource
    ): ToolbarState? {
        // This early return keeps the !! dereferences below from running on a state that failed
        // the isReady check.
        if (!state.isReady) return null
        Logger2.log("CONNECTION STATE: ${state.connectionState}")
        val chat = state.directChat!!
        val currentUser = state.currentUser!!
        // Any connection state other than CONNECTED turns on the connecting indicator, including
        // states in between.
        val connecting = state.connectionState != ConnectionState.CONNECTED
        val typing = chat.typingType != null
        val hasTakeDown = chat.hasTakeDown(currentUser)
        val status = resourceProvider.describeUser(chat, currentUser)

        // This is a three-way choice. When calls are switched off the button is hidden. Otherwise
        // it is enabled only when the chat is writable and neither side has a take-down, so a
        // writable chat with a take-down gives DISABLED.
        val callButtonState = if (state.areCallsEnabled) {
            if (chat.isWritable(hasStoredMessages) && !hasTakeDown) {
                ToolbarState.CallButtonState.ENABLED
            } else {
                ToolbarState.CallButtonState.DISABLED
            }
        } else {
            ToolbarState.CallButtonState.INVISIBLE
        }

        // Despite the name, this reads the participant's take-down state. A BANNED participant
        // blanks the title and status below.
        val iAmBanned = chat.participantInfo.takeDownState == TakeDownState.BANNED
        // System-created chats get the minimal Idle toolbar, which ignores typing, status and call
        // state.
        return if (chat.createdBySystem) {
            val name = chat.contactName
            ToolbarState.Idle(
                connecting = connecting,
                avatar = avatar,
                title = name,
            )
        } else {
            if (chat.hasNamedContact) {
                val unblockEnabled = hasStoredMessages && !hasTakeDown
                val availability = createAvailabilityState(state, hasStoredMessages)
                val title = if (iAmBanned) "" else chat.contactName
                // The status is blanked when the participant is banned or no messages are stored,
                // even if describeUser returned text.
                val shownStatus = if (iAmBanned || !hasStoredMessages) "" else status
                ToolbarState.Editing(
                    searchButton = true,
                    unblockEnabled = unblockEnabled,
                    avatar = avatar,
                    connecting = connecting,
                    typing = typing,
                    callButtonState = callButtonState,
                    availability = availability,
                    status = shownStatus,
                    title = title,
                    0,
                )
            } else {
                // The status shows only for an expiring chat that has stored messages and an
                // unbanned participant. The isReady term is always true here because of the early
                // return.
                val showStatus = state.isReady && !state.directChat!!.noExpiry &&
                        hasStoredMessages && !iAmBanned
                val unblockEnabled = hasStoredMessages && !hasTakeDown
                val availability = createAvailabilityState(state, hasStoredMessages)
                ToolbarState.Title(
                    showBackButton = true,
                    unblockEnabled = unblockEnabled,
                    avatar = avatar,
                    connecting = connecting,
                    typing = typing,
                    callButtonState = callButtonState,
                    availability = availability,
                    status = if (showStatus) status else "",
                    showStatus,
                )
            }
        }
    }

    /**
     * The result is Disabled before the state is ready and Invisible once the current user has any
     * take-down state. Otherwise it is Enabled with whether a last message exists and the result
     * of isCallAvailable.
     */
    private fun createAvailabilityState(
        state: ChatRoomState,
        hasStoredMessages: Boolean
    ): ToolbarState.CallAction =
        if (!state.isReady) {
            ToolbarState.CallAction.Disabled
        } else {
            val directChat = state.directChat!!
            val currentUser = state.currentUser!!

            val hasLastMessage = directChat.lastMessage != null
            if (currentUser.takeDownState == null) {
                ToolbarState.CallAction.Enabled(hasLastMessage, isCallAvailable(state, hasStoredMessages))
            } else {
                ToolbarState.CallAction.Invisible
            }
        }

    private fun isCallAvailable(state: ChatRoomState, hasStoredMessages: Boolean): Boolean {
        val directChat = state.directChat!!
        val yourDeathTime = directChat.chat.endTime
        // This is true only when endTime exists, the chat expires, and endTime is at or after
        // expiresTime. A null endTime makes it false.
        val isYourDeathTimeNotBeforeExpiration = yourDeathTime != null &&
                !directChat.noExpiry && !yourDeathTime.before(directChat.chat.expiresTime)
        val iAmBanned = directChat.participantInfo.takeDownState == TakeDownState.BANNED
        // Because && binds tighter than ||, stored messages alone are enough. Without them,
        // isJustEnd must be true, endTime must not reach expiresTime, and the participant must not
        // be banned; for example isJustEnd true, endTime before expiresTime and an unbanned
        // participant gives true.
        return hasStoredMessages ||
                state.isJustEnd && !isYourDeathTimeNotBeforeExpiration && !iAmBanned
    }

    private fun createContent(
        chat: DirectChat,
        user: CurrentUser2,
        hasStoredMessages: Boolean,
        state: ChatRoomState,
    ): ReplyState {
        val iAmDeleted = chat.participantInfo.takeDownState == TakeDownState.BANNED
        val isMyselfDeleted = user.takeDownState != null
        // Reply input is enabled only when messages are stored and the chat is either
        // system-created or neither the participant is banned nor the current user is taken down.
        // System chats skip the take-down checks entirely.
        return if (hasStoredMessages && (chat.createdBySystem || !iAmDeleted && !isMyselfDeleted)) {
            val reply = state.replyMessage
            val item = replyMapper.createReply(reply, state, true)
            ReplyState.Toggle.Enabled(item)
        } else {
            // In the other case describeSender supplies an explanatory text. If that text is
            // empty, the state falls back to a disabled toggle with no item.
            val subtitle = resourceProvider.describeSender(chat, user, state.isExpired)
            if (subtitle.isNotEmpty()) {
                ReplyState.Inactive(subtitle)
            } else {
                ReplyState.Toggle.Disabled(null)
            }
        }
    }

    private fun createRequestState(
        state: ChatRoomState,
        hasStoredMessages: Boolean
    ): ChatRoomVisibility? {
        if (!state.isReady) return null
        val directChat = state.directChat!!
        val currentUser = state.currentUser!!
        // The panel needs chat saving to be enabled and isContactRequestAllowed to pass. Any
        // take-down between the two users then hides it.
        val requestAllowed = state.isChatSavingEnabled &&
                isContactRequestAllowed(directChat, hasStoredMessages)
        val hasTakeDown = directChat.hasTakeDown(currentUser)

        return if (requestAllowed && !hasTakeDown) {
            val contactRequest = state.contactRequest
            val isActionInProgress = state.isRequestActionInProgress
            // The panel stays enabled only when there is no request or the request is addressed to
            // the current user, and no request action is running. A request addressed to someone
            // else shows the panel but disabled.
            val enabled = (contactRequest == null || contactRequest.toUser == currentUser.userId) &&
                    !isActionInProgress
            ChatRoomVisibility.Visible(enabled)
        } else {
            ChatRoomVisibility.Hidden
        }
    }

    /**
     * Only unnamed, user-created chats with stored messages and a positive expiresTime.time
     * qualify. An expiry time of zero blocks the request.
     */
    private fun isContactRequestAllowed(
        chat: DirectChat,
        hasStoredMessages: Boolean
    ): Boolean =
        !chat.hasNamedContact && !chat.createdBySystem && hasStoredMessages &&
                chat.chat.expiresTime.time > 0L
}
