/*
 * Two row states as Redux results; only RowDisabled overrides isValid, returning false.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import com.solvovia.common.arch.redux.ReduxResult

sealed class ChatListRowState : ReduxResult {

    object RowEnabled : ChatListRowState()

    object RowDisabled : ChatListRowState() {
        override fun isValid() = false
    }
}
