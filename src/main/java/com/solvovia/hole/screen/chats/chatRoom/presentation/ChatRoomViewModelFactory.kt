/*
 * Creates the chat room view model through the AndroidX saved-state factory. Most constructor
 * dependencies go straight into the view model. Each create call builds a new ChatRoomReducer and
 * a new ChatRoomStateMapper from the avatar, description and reply mappers. As a result, no
 * reducer or mapper instance is shared between view models from the same factory.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.avatar.AvatarMapper
import app.chat.adapter.MessageDescriptions
import chat.model.ChatKey
import chat.roomitems.ChatRoomStateMapper
import chat.roomitems.ReplyMapper
import app.chatroom.router.ChatRoomRouter
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.contacts.ContactsService
import com.solvovia.common.features.data.FeaturesRepository
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatRoomInteractor

/**
 * Passes null as the default arguments, so the saved-state handle starts without defaults.
 */
class ChatRoomViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val chatId: ChatKey,
    private val avatarGenerator: AvatarMapper,
    private val resourceProvider: MessageDescriptions,
    private val contactsService: ContactsService,
    private val interactor: ChatRoomInteractor,
    private val pageListProvider: MessagesPagedListProvider,
    private val featuresRepository: FeaturesRepository,
    private val replyMapper: ReplyMapper,
    private val router: ChatRoomRouter,
    private val rxWorkers: RxWorkers
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * The key and handle parameters do not reach the view model, and the result is cast to T
     * unchecked.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return ChatRoomViewModel(
            chatId = chatId,
            contactsService = contactsService,
            interactor = interactor,
            pageListProvider = pageListProvider,
            router = router,
            featuresRepository = featuresRepository,
            chatRoomReducer = ChatRoomReducer(),
            modelMapper = ChatRoomStateMapper(avatarGenerator, resourceProvider, replyMapper),
            workers = rxWorkers,
        ) as T
    }
}
