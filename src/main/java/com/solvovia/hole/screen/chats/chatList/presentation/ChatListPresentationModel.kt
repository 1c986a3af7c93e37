/*
 * Holds the rows to render and the optional deletion model.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import com.solvovia.common.arch.redux.ReduxModel

data class ChatListPresentationModel(
    val chats: List<ChatListItem>,
    val deletionModel: DeletionModel?,
) : ReduxModel
