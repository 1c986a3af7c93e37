/*
 * Defines the one-off effects that the chat room screen can emit through the redux layer, as a
 * sealed hierarchy so handlers can match every case. Effects with no data are singleton objects;
 * the others carry a payload such as input text, a link, a gender, a scroll command, a participant
 * or an image url.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import com.solvovia.common.arch.redux.ReduxResult
import com.solvovia.sdk.users.domain.model.Gender
import users.model.User2

sealed class ChatRoomEffect : ReduxResult {
    object ShowAttachmentsPanel : ChatRoomEffect()
    object HideAttachmentsPanel : ChatRoomEffect()
    data class SetInput(val input: String) : ChatRoomEffect()
    data class OpenLink(val link: String) : ChatRoomEffect()
    object ClearInput : ChatRoomEffect() {
        /**
         * ClearInput is the only effect here that overrides isValid, returning false; all the
         * others keep ReduxResult's default.
         */
        override fun isValid() = false
    }

    data class ShowReportSuccess(val selfGender: Gender, val reason: String) :
        ChatRoomEffect()

    data class ShowBlockSuccess(val selfGender: Gender) :
        ChatRoomEffect()

    data class ScrollMessages(val mode: ScrollCommand) : ChatRoomEffect()
    object ShowBlockDialog : ChatRoomEffect()
    data class ShowReportDialog(val participant: User2) : ChatRoomEffect()

    data class ShowImageFullscreen(val url: String) : ChatRoomEffect()

    object ShowUnblockDialog : ChatRoomEffect()
    object NoOp : ChatRoomEffect()
}
