/*
 * Supplies the chat room subcomponent's bindings: the interactor, the message mapping chain, the
 * view model factory and the screen's own navigation. One Cicerone is created per module instance,
 * and several methods hand out its router and navigator holder, so they all act on one navigation
 * stack. MessageDescriptions feeds ReplyMapper, both feed RoomItemMapper, and that mapper feeds
 * the paged list provider together with the constructor's item key provider. No method carries a
 * scope annotation, so Dagger calls a method again for each place that needs its type.
 */
package app.chatroom.di

import app.chat.adapter.MessageDescriptions
import android.content.Context
import androidx.savedstate.SavedStateRegistryOwner
import app.avatar.AvatarMapper
import chat.model.ChatKey
import app.di.domain.ChatsService
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.arch.ScreenResultBus
import com.solvovia.common.domain.contacts.ContactsService
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.UserMediaService
import com.solvovia.common.domain.messages.helpers.MessageSender
import com.solvovia.common.domain.users.UsersService
import com.solvovia.common.features.data.FeaturesRepository
import com.solvovia.common.report.DeleteChatUseCase
import com.solvovia.common.view.SpannableTextFormatter
import com.solvovia.hole.R
import com.solvovia.hole.app.GenderResIdProvider
import com.solvovia.hole.common.DateFormatter
import com.solvovia.hole.common.HoleDateFormatter
import com.solvovia.hole.navigation.FragmentNavigator
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.chats.chatRoom.MessageStatusTextProvider
import com.solvovia.hole.screen.chats.chatRoom.MessageTextFormatter
import com.solvovia.hole.screen.chats.chatRoom.NotificationAvatarColorProvider
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatDataProvider
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatMessageAnalytics
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatRoomInteractor
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomViewModelFactory
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomPlaceholder
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessagesPagedListProvider
import com.solvovia.hole.screen.chats.chatRoom.presentation.ItemKeyProvider
import com.solvovia.hole.screen.main.MainActivity
import contacts.text.ContactMessageTextMapper
import dagger.Module
import dagger.Provides
import app.feed.store.FeedUserStore
import app.chatroom.router.ChatRoomRouter
import javax.inject.Named
import menu.MessageMenuRouterImpl
import app.messages.ChatMessagesRepository
import app.messages.MessagesRepository2
import chat.roomitems.OutgoingStatusComparator
import chat.roomitems.ReplyMapper
import chat.roomitems.RoomItemMapper
import chat.state.ChatStateStorage
import app.storage.UserPreferences
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

@Module
class ChatRoomModule(
    private val itemKeyProvider: ItemKeyProvider
) {

    /**
     * Built once when the module is constructed. provideRouter, provideNavigatorHolder and
     * provideMessageMenuRouter all read this field, so commands sent through the router reach
     * whichever Navigator is set on this holder.
     */
    private val cicerone = Cicerone.create(HoleRouter())

    /**
     * Screens opened here go into chatRoleContainer through the fragment's child fragment manager,
     * so they are nested inside the chat room fragment.
     */
    @Provides
    fun provideNavigator(activity: MainActivity, fragment: ChatRoomFragment): Navigator =
        FragmentNavigator(activity, R.id.chatRoleContainer, fragment.childFragmentManager)

    @Provides
    fun provideInteractor(
        usersService: UsersService,
        chatsService: ChatsService,
        messagesService: ChatMessagesRepository,
        contactsService: ContactsService,
        mediaService: UserMediaService,
        currentUserService: CurrentUserService,
        messageSender: MessageSender,
        trackChatUseCase: ChatMessageAnalytics,
        deleteChatUseCase: DeleteChatUseCase,
        userStorage: UserPreferences,
        usersCache: FeedUserStore
    ): ChatRoomInteractor {
        // ChatDataProvider is built here rather than injected, so each interactor gets a fresh
        // one, and the same ChatMessageAnalytics instance reaches both objects.
        val chatDataProvider = ChatDataProvider(
            usersService,
            chatsService,
            messagesService,
            contactsService,
            mediaService,
            currentUserService,
            trackChatUseCase
        )
        return ChatRoomInteractor(
            chatsService,
            messagesService,
            contactsService,
            messageSender,
            chatDataProvider,
            deleteChatUseCase,
            trackChatUseCase,
            userStorage,
            usersCache
        )
    }

    /**
     * Every helper except DateFormatter, MessageDescriptions and ReplyMapper is created inline, so
     * each RoomItemMapper gets its own instances of them.
     */
    @Provides
    fun provideMessagesMapper(
        context: Context,
        userStorage: UserPreferences,
        dateFormatter: DateFormatter,
        resourceProvider: MessageDescriptions,
        replyMapper: ReplyMapper
    ): RoomItemMapper {
        // A null user id is replaced by an empty string here.
        val contactsMessageTextMapper = ContactMessageTextMapper(context, userStorage.getUserId() ?: "")
        val messageStatusTextProvider = MessageStatusTextProvider(context)
        val colorProvider = NotificationAvatarColorProvider(context)
        val reactionsComparator = OutgoingStatusComparator()
        val spannableTextFormatter = SpannableTextFormatter()
        return RoomItemMapper(
            contactsMessageTextMapper,
            messageStatusTextProvider,
            colorProvider,
            reactionsComparator,
            spannableTextFormatter,
            dateFormatter,
            resourceProvider,
            replyMapper
        )
    }

    /**
     * Builds MessageMenuRouterImpl from the chat room's local Cicerone router, the
     * HoleCiceroneRouter supplied outside this module and a ScreenResultBus. ChatRoomPlaceholder
     * comes from provideMessageMenuDataProvider, which creates a new one on each call.
     */
    @Provides
    fun provideMessageMenuRouter(
        mainRouter: HoleCiceroneRouter,
        messageMenuDataProvider: ChatRoomPlaceholder,
        resultBus: ScreenResultBus
    ): ChatRoomRouter {
        // Uses the same router that provideRouter hands out.
        return MessageMenuRouterImpl(cicerone.router, mainRouter, messageMenuDataProvider, resultBus)
    }

    /**
     * MessageTextFormatter serves as MessageDescriptions. Because the binding is unscoped,
     * ReplyMapper, RoomItemMapper and the view model factory each receive a separate instance.
     */
    @Provides
    fun provideResourceProvider(
        context: Context,
        dateFormatter: DateFormatter
    ): MessageDescriptions = MessageTextFormatter(context, dateFormatter)

    /**
     * A new HoleDateFormatter is made per request, so RoomItemMapper and MessageTextFormatter hold
     * different instances.
     */
    @Provides
    fun provideDateFormatter(context: Context): DateFormatter = HoleDateFormatter(context)

    @Provides
    fun provideMessageMenuDataProvider(): ChatRoomPlaceholder = ChatRoomPlaceholder()

    /**
     * This is the only use of the constructor's itemKeyProvider.
     */
    @Provides
    fun providePagedListProvider(
        messagesDao: MessagesRepository2,
        messagesMapper: RoomItemMapper
    ): MessagesPagedListProvider {
        return MessagesPagedListProvider(messagesDao, messagesMapper, itemKeyProvider)
    }

    /**
     * Returns the holder paired with provideRouter's router. An injection point must ask for the
     * chatRoom qualifier to get it.
     */
    @Provides
    @Named("chatRoom")
    fun provideNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder

    @Provides
    fun provideReplyMapper(resourceProvider: MessageDescriptions): ReplyMapper = ReplyMapper(resourceProvider)

    @Provides
    fun provideSavedStateRegistryOwner(target: ChatRoomFragment): SavedStateRegistryOwner = target

    /**
     * Every call returns the same router object, because it is read from the cicerone field.
     */
    @Provides
    fun provideRouter(): HoleRouter = cicerone.router

    /**
     * The return type is inferred as ChatMessageAnalytics, and provideInteractor receives it as
     * trackChatUseCase.
     */
    @Provides
    fun provideTrackChatUseCase(chatInfoStorage: ChatStateStorage) = ChatMessageAnalytics(chatInfoStorage)

    /**
     * Returns a ChatRoomViewModelFactory built from the fragment as saved state owner, the ChatKey
     * bound through the component factory, and the mapping and routing objects above.
     */
    @Provides
    fun providePresenter(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        chatId: ChatKey,
        avatarGenerator: AvatarMapper,
        resourceProvider: MessageDescriptions,
        contactsService: ContactsService,
        interactor: ChatRoomInteractor,
        pageListProvider: MessagesPagedListProvider,
        featuresRepository: FeaturesRepository,
        router: ChatRoomRouter,
        replyMapper: ReplyMapper,
        rxWorkers: RxWorkers
    ) = ChatRoomViewModelFactory(
        savedStateRegistryOwner,
        chatId,
        avatarGenerator,
        resourceProvider,
        contactsService,
        interactor,
        pageListProvider,
        featuresRepository,
        replyMapper,
        router,
        rxWorkers
    )

    @Provides
    fun provideAvatarMapper(): AvatarMapper = AvatarMapper(GenderResIdProvider())
}
