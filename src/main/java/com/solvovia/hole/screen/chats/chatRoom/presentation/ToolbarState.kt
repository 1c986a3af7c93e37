/*
 * Holds what the chat room toolbar shows as one of three immutable states. The base declares the
 * shared fields, either abstract or with defaults, and each subclass maps its own constructor
 * values onto them. A renderer can therefore read the title, avatar, connection and call state
 * without checking which subtype it holds.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import androidx.annotation.DrawableRes
import com.solvovia.common.arch.redux.ImageSource

/**
 * The chat room toolbar: Idle for a system chat, Editing for a named contact (the name can be
 * edited), Title for a chat that is not saved yet.
 */
sealed class ToolbarState {
    abstract val title: String
    abstract val avatar: ImageSource
    abstract val isConnecting: Boolean
    /**
     * These three defaults make an Idle toolbar never active and leave it without a call action or
     * button state; only Editing and Title override them.
     */
    open val isActive: Boolean get() = false
    open val callAction: CallAction? get() = null
    open val callButtonState: CallButtonState? get() = null

    enum class CallButtonState { ENABLED, DISABLED, INVISIBLE }

    /**
     * Only Enabled carries data: whether a last message exists and whether a call is available.
     * Disabled and Invisible carry nothing.
     */
    sealed class CallAction {
        object Disabled : CallAction()
        object Invisible : CallAction()
        data class Enabled(val hasLastMessage: Boolean, val isCallAvailable: Boolean) : CallAction()
    }

    data class Idle(
        val connecting: Boolean,
        override val avatar: ImageSource,
        override val title: String,
    ) : ToolbarState() {
        /**
         * Each subclass backs isConnecting with its own connecting flag, so the shared field is
         * just a view of that constructor value.
         */
        override val isConnecting: Boolean get() = connecting
    }

    /**
     * title is the contact's nickname; unblockEnabled makes the toolbar active.
     */
    data class Editing(
        val searchButton: Boolean,
        val unblockEnabled: Boolean,
        override val avatar: ImageSource,
        val connecting: Boolean,
        val typing: Boolean,
        override val callButtonState: CallButtonState,
        val availability: CallAction,
        val status: String,
        override val title: String,
        @DrawableRes val nicknameIconRes: Int,
    ) : ToolbarState() {
        /**
         * These getters are aliases over the constructor values. nickname always equals title, and
         * subtitle always equals status.
         */
        val nickname: String get() = title
        val subtitle: String get() = status
        val isTyping: Boolean get() = typing
        /**
         * Whether the avatar is enabled comes from searchButton, not from a separate flag.
         */
        val isAvatarEnabled: Boolean get() = searchButton
        override val isConnecting: Boolean get() = connecting
        override val isActive: Boolean get() = unblockEnabled
        override val callAction: CallAction get() = availability
    }

    /**
     * showStatus also shows the expiry timer.
     */
    data class Title(
        val showBackButton: Boolean,
        val unblockEnabled: Boolean,
        override val avatar: ImageSource,
        val connecting: Boolean,
        val typing: Boolean,
        override val callButtonState: CallButtonState,
        val availability: CallAction,
        val status: String,
        val showStatus: Boolean,
    ) : ToolbarState() {
        /**
         * A Title state always reports an empty title, whatever its other values; its text reaches
         * the toolbar only through subtitle.
         */
        override val title: String get() = ""
        val subtitle: String get() = status
        val isTyping: Boolean get() = typing
        val isTimerVisible: Boolean get() = showStatus
        /**
         * Here avatar clickability follows showBackButton, while in Editing it follows
         * searchButton.
         */
        val isAvatarEnabled: Boolean get() = showBackButton
        override val isConnecting: Boolean get() = connecting
        override val isActive: Boolean get() = unblockEnabled
        override val callAction: CallAction get() = availability
    }
}
