/*
 * Dagger bindings for the chat list screen. They assemble ChatListViewModelFactory from domain
 * services, adapt MainFlowNavigator into ChatRouting, and build the formatters and mappers that
 * turn chat data into list text. The DateFormatter and ContactRequestDescriber provided here are
 * also inputs to ChatListItemMapper. No binding is scoped, so every request builds a new instance.
 */
package app.di.chatList

import android.content.Context
import app.avatar.AvatarMapper
import app.chat.adapter.ContactRequestDescriber
import app.chat.routing.ChatRouterAdapter
import app.chat.routing.ChatRouting
import app.di.domain.ChatsService
import app.feedusers.DistanceFactory
import com.solvovia.hole.app.GenderResIdProvider
import navigation.MainFlowNavigator
import app.storage.UserPreferences
import chatlist.ui.ChatListItemMapper
import com.solvovia.common.arch.ExceptionHandlingScope
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase
import com.solvovia.common.domain.users.ObserveLikesInfoUseCase
import com.solvovia.common.report.DeleteChatUseCase
import com.solvovia.hole.common.DateFormatter
import com.solvovia.hole.common.HoleDateFormatter
import com.solvovia.hole.screen.chats.chatList.domain.ChatRemover
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListViewModelFactory
import com.solvovia.hole.screen.chats.chatList.presentation.ResourceProvider
import contacts.text.ContactMessageTextMapper
import dagger.Module
import dagger.Provides

@Module
class ChatListModule {

    @Provides
    fun provideChatListPresenter(
        chatsService: ChatsService,
        observeRequestStateUseCase: ObserveRequestStateUseCase,
        currentUserService: CurrentUserService,
        likesInfoUseCase: ObserveLikesInfoUseCase,
        deleteChatUseCase: DeleteChatUseCase,
        avatarGenerator: AvatarMapper,
        dateFormatter: DateFormatter,
        distanceCalculator: DistanceFactory,
        router: ChatRouting,
        rxWorkers: RxWorkers,
        resourceProvider: ResourceProvider,
        authorizedCoroutineScope: ExceptionHandlingScope
    ): ChatListViewModelFactory {
        // The delete use case and coroutine scope reach the factory only through this ChatRemover,
        // never directly.
        val chatRemover = ChatRemover(deleteChatUseCase, authorizedCoroutineScope)
        return ChatListViewModelFactory(
            chatsService,
            observeRequestStateUseCase,
            currentUserService,
            likesInfoUseCase,
            chatRemover,
            avatarGenerator,
            dateFormatter,
            distanceCalculator,
            router,
            rxWorkers,
            resourceProvider
        )
    }

    /**
     * Wraps MainFlowNavigator so chat screens see only the ChatRouting surface.
     */
    @Provides
    fun provideChatRouter(router: MainFlowNavigator): ChatRouting = ChatRouterAdapter(router)

    @Provides
    fun provideDateFormatter(context: Context): DateFormatter = HoleDateFormatter(context)

    /**
     * The user id is read once, when the mapper is built, and passed on as a fixed string. A null
     * id becomes an empty string via orEmpty.
     */
    @Provides
    fun provideRequestTextFormatter(
        context: Context,
        dateFormatter: DateFormatter,
        requestTextCreator: ContactRequestDescriber,
        userStorage: UserPreferences
    ): ChatListItemMapper =
        ChatListItemMapper(context, dateFormatter, requestTextCreator, userStorage.getUserId().orEmpty())

    /**
     * Reads the user id once, the same way as the mapper above; this describer is then injected
     * into provideRequestTextFormatter.
     */
    @Provides
    fun provideRequestTextCreator(
        context: Context,
        userStorage: UserPreferences
    ): ContactRequestDescriber = ContactMessageTextMapper(context, userStorage.getUserId().orEmpty())

    @Provides
    fun provideResourceProvider(context: Context): ResourceProvider = ResourceProvider(context)

    /**
     * Creates a fresh GenderResIdProvider for each AvatarMapper instead of injecting one.
     */
    @Provides
    fun provideAvatarMapper(): AvatarMapper = AvatarMapper(GenderResIdProvider())
}
