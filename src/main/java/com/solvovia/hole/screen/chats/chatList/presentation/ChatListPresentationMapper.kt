/*
 * Turns ChatListState into the model the chat list screen draws, building the rows and the
 * deletion model independently from the same state. Until the state is loaded, the rows are a
 * single Loading item. After that, chats are sorted newest first, system chats and chats being
 * removed are dropped, and each remaining chat becomes a ChatInfo row. If nothing survives, the
 * result is a single Empty row.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import access.isActive
import app.avatar.AvatarMapper
import chat.model.DirectChat
import com.solvovia.common.arch.redux.ModelMapper
import com.solvovia.hole.common.DateFormatter
import app.feedusers.DistanceFactory
import app.user.CurrentUser2

class ChatListPresentationMapper(
    private val avatarGenerator: AvatarMapper,
    private val dateFormatter: DateFormatter,
    private val distanceCalculator: DistanceFactory,
    private val resourceProvider: ResourceProvider,
) : ModelMapper<ChatListState, ChatListPresentationModel> {

    override fun map(state: ChatListState): ChatListPresentationModel {
        val chats = createChatItems(state)
        val deletionModel = createDeletionModel(state.deletingChats)
        return ChatListPresentationModel(chats, deletionModel)
    }

    private fun createChatItems(state: ChatListState): List<ChatListItem> {
        // isLoaded requires chats and currentUser to be non-null, so the !! dereferences below
        // rely on this early return.
        if (!state.isLoaded) {
            return listOf(ChatListItem.Loading)
        }

        val chats = state.chats!!
        val user = state.currentUser!!
        val request = state.requestState
        val canRequest = request?.isActive ?: false
        val chatInfos = createChatInfos(user, chats, state.deletingChats)
        val chatsList = ArrayList<ChatListItem>()
        chatsList.addAll(chatInfos)

        // chatsList holds exactly chatInfos at this point, so Empty is added only when no chat
        // survives filtering.
        if (chatInfos.isEmpty() && chatsList.isEmpty()) {
            chatsList.add(ChatListItem.Empty)
        }
        return chatsList
    }

    /**
     * Only ScheduledRemoving entries count, and the latest date wins. For example, scheduled dates
     * 5 and 9 give DeletionModel(9). A map with no scheduled entries gives null.
     */
    private fun createDeletionModel(
        deletingChats: Map<String, ChatListAction.RemovingState>,
    ): DeletionModel? = deletingChats.values
        .filterIsInstance<ChatListAction.RemovingState.ScheduledRemoving>()
        .maxByOrNull { it.date }
        ?.date
        ?.let { DeletionModel(it) }

    private fun createChatInfos(
        currentUser: CurrentUser2,
        chats: List<DirectChat>,
        deletingChats: Map<String, ChatListAction.RemovingState>,
    ): List<ChatListItem> {
        return chats
            .sortedWith(ChatDateComparator())
            .filter { !it.createdBySystem && !deletingChats.containsKey(it.chat.id) }
            .map { chat ->
                val avatarModel = avatarGenerator.fromUser(chat.participantInfo)
                val isOnline = !chat.createdBySystem && chat.online == true
                // Whenever the current user has any take-down state, every row's menu is disabled.
                val menuEnabled = !chat.createdBySystem && currentUser.takeDownState == null
                ChatListItem.ChatInfo(
                    chat = chat,
                    currentUserTakeDownState = currentUser.takeDownState,
                    avatarModel = avatarModel,
                    isOnline = isOnline,
                    isMenuEnabled = menuEnabled,
                )
            }
            .toList()
    }

    // Newest activity first
    private class ChatDateComparator : Comparator<DirectChat> {
        /**
         * The arguments are swapped so that a larger lastActivity sorts first. compareValues ranks
         * null below any value, so chats without activity end up last.
         */
        override fun compare(o: DirectChat, o1: DirectChat): Int {
            return compareValues(
                o1.lastActivity,
                o.lastActivity
            )
        }
    }
}
