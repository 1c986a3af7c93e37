/*
 * Builds the chat list ViewModel for the lifecycle library's provider. It passes services, router
 * and workers straight through, and creates a fresh reducer and presentation mapper for each
 * ViewModel.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.avatar.AvatarMapper
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase
import com.solvovia.hole.common.DateFormatter
import com.solvovia.hole.screen.chats.chatList.domain.ChatRemover
import app.feedusers.DistanceFactory
import app.di.domain.ChatsService
import app.chat.routing.ChatRouting

class ChatListViewModelFactory(
    private val chatsService: ChatsService,
    private val observeRequestStateUseCase: ObserveRequestStateUseCase,
    private val currentUserService: CurrentUserService,
    private val likesInfoUseCase: ObserveLikesInfoUseCase,
    private val chatRemover: ChatRemover,
    private val avatarGenerator: AvatarMapper,
    private val dateFormatter: DateFormatter,
    private val distanceCalculator: DistanceFactory,
    private val router: ChatRouting,
    private val rxWorkers: RxWorkers,
    private val resourceProvider: ResourceProvider,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The mapper takes only the avatar, date, distance and resource helpers; every other
        // dependency goes to the ViewModel itself.
        val vm = ChatListViewModel(
            chatsService,
            observeRequestStateUseCase,
            currentUserService,
            likesInfoUseCase,
            chatRemover,
            router,
            ChatListReducer(),
            ChatListPresentationMapper(
                avatarGenerator,
                dateFormatter,
                distanceCalculator,
                resourceProvider,
            ),
            rxWorkers,
        )
        // The cast cannot be checked at runtime because T is erased. modelClass is never
        // consulted, so the returned object is always a ChatListViewModel.
        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
