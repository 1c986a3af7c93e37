/*
 * Dagger module that builds the chat and message services from the SDK, the DAOs and helper
 * classes. provideMessagesService assembles one ChatMessagesRepository: a DeliverySender and a
 * ReadSender feed a MessageStatusSender, and a LostMessagesDownloader is built beside it. All of
 * these share the same MessagesRepository2 and ChatsDao. The chat service and the messages
 * repository are @Singleton, while MessageSender and DeleteChatUseCase are built anew for each
 * injection on top of them. Dagger resolves the call order from the parameter types, so no method
 * calls another directly.
 */
package app.di.domain

import android.content.Context
import app.messages.ChatMessagesRepository
import app.messages.MessagesRepository2
import app.storage.UserPreferences
import com.solvovia.common.data.chats.SoulChatsService
import com.solvovia.common.data.location.LocationUseCase
import com.solvovia.common.data.messages.SoulMessagesService
import com.solvovia.common.domain.contacts.ContactsService
import com.solvovia.common.domain.currentUser.UserMediaService
import com.solvovia.common.domain.messages.helpers.DeliverySender
import com.solvovia.common.domain.messages.helpers.LostMessagesDownloader
import com.solvovia.common.domain.messages.helpers.MessageSender
import com.solvovia.common.domain.messages.helpers.MessageStatusSender
import com.solvovia.common.domain.messages.helpers.ReadSender
import com.solvovia.common.domain.messages.helpers.TypingManager
import com.solvovia.common.domain.users.UsersService
import com.solvovia.common.report.DeleteChatUseCase
import com.solvovia.common.util.AppVisibilityTracker
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.media.data.AudioLengthRetriever
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import message.factory.MessageFactory

@Module
class ChatsModule {

    @Singleton
    @Provides
    fun provideChatsService(
        chatsDao: ChatsDao,
        messagesDao: MessagesRepository2,
        draftsDao: DraftsDao,
        usersService: UsersService,
        mediaService: UserMediaService,
        typingManager: TypingManager
    ): ChatsService {
        val messageFactory = MessageFactory()
        return SoulChatsService(
            chatsDao,
            messagesDao,
            draftsDao,
            usersService,
            mediaService,
            typingManager,
            messageFactory
        )
    }

    /**
     * Unscoped: each injection builds a new MessageSender with its own AudioLengthRetriever
     * created from the injected Context.
     */
    @Provides
    fun provideMessageSender(
        context: Context,
        sdk: SoulSdk,
        messagesService: ChatMessagesRepository,
        locationService: LocationUseCase,
        mediaService: UserMediaService
    ): MessageSender {
        val audioLengthRetriever = AudioLengthRetriever(context)
        // Uses the same SDK messageCreator that provideMessagesService hands to its delivery and
        // read senders.
        val messageCreator = sdk.communication.messages.messageCreator
        return MessageSender(
            messageCreator = messageCreator,
            messagesService = messagesService,
            locationService = locationService,
            mediaService = mediaService,
            lengthRetriever = audioLengthRetriever
        )
    }

    /**
     * The status senders and the downloader built here are not provided to the graph, so they live
     * only inside the returned repository.
     */
    @Singleton
    @Provides
    fun provideMessagesService(
        userStorage: UserPreferences,
        sdk: SoulSdk,
        messagesDao: MessagesRepository2,
        chatsDao: ChatsDao,
        typingManager: TypingManager,
        appVisibilityNotifier: AppVisibilityTracker
    ): ChatMessagesRepository {
        val messages = sdk.communication.messages
        val messageCreator = messages.messageCreator
        val deliverySender = DeliverySender(userStorage, messageCreator, messagesDao)
        val readSender = ReadSender(messageCreator, messagesDao)
        // Takes the two senders built just above, together with the shared DAOs and the app
        // visibility tracker.
        val sender = MessageStatusSender(
            chatsDao,
            messagesDao,
            appVisibilityNotifier,
            deliverySender,
            readSender
        )
        val downloader = LostMessagesDownloader(
            soulMessages = messages,
            chatsDao = chatsDao,
            messagesDao = messagesDao
        )
        return SoulMessagesService(
            soulMessages = messages,
            messagesDao = messagesDao,
            chatsDao = chatsDao,
            typingManager = typingManager,
            messageStatusSender = sender,
            lostMessagesDownloader = downloader
        )
    }

    /**
     * Unscoped. It gets the singleton ChatsService and ChatMessagesRepository, plus ChatsDao,
     * contacts and users.
     */
    @Provides
    fun provideDeleteChatUseCase(
        chatsService: ChatsService,
        messagesService: ChatMessagesRepository,
        contactsService: ContactsService,
        usersService: UsersService,
        chatsDao: ChatsDao
    ): DeleteChatUseCase {
        return DeleteChatUseCase(chatsService, messagesService, contactsService, usersService, chatsDao)
    }
}
