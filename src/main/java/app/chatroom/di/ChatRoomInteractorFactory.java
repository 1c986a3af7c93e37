/*
 * Assembles the ChatRoomInteractor from eleven collaborators: users, chats, messages, contacts,
 * user media, current user, message sending, ChatMessageAnalytics, chat deletion, UserPreferences
 * and FeedUserStore. The constructor and create only store providers. The collaborators are
 * fetched later, in get(), and passed in fixed positional order through provideInstance to
 * ChatRoomModule.provideInteractor. The ChatMessageAnalytics input is the type
 * ChatRoomDomainFactory makes, and the resulting interactor is an input of
 * ChatRoomPresenterFactory.
 */
package app.chatroom.di;

import app.di.domain.ChatsService;
import app.feed.store.FeedUserStore;
import app.messages.ChatMessagesRepository;
import app.storage.UserPreferences;
import com.solvovia.common.domain.contacts.ContactsService;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.common.domain.currentUser.UserMediaService;
import com.solvovia.common.domain.messages.helpers.MessageSender;
import com.solvovia.common.domain.users.UsersService;
import com.solvovia.common.report.DeleteChatUseCase;
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatMessageAnalytics;
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatRoomInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomInteractorFactory implements Factory<ChatRoomInteractor> {
  private final ChatRoomModule module;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<ChatsService> chatsProvider;

  /**
   * Yields the ChatMessagesRepository, the third module argument.
   */
  private final Provider<ChatMessagesRepository> messagesProvider;

  private final Provider<ContactsService> contactsProvider;

  private final Provider<UserMediaService> userMediaServiceProvider;

  private final Provider<CurrentUserService> currentUserServiceProvider;

  private final Provider<MessageSender> messageSenderProvider;

  /**
   * Holds the ChatMessageAnalytics provider, whose value reaches provideInstance as
   * messageAnalytics, eighth in the module call.
   */
  private final Provider<ChatMessageAnalytics> chatRoomRepositoryProvider;

  private final Provider<DeleteChatUseCase> deleteChatUseCaseProvider;

  /**
   * Yields UserPreferences, tenth in the module call.
   */
  private final Provider<UserPreferences> eventsProvider;

  /**
   * Yields the FeedUserStore, the last argument to the module.
   */
  private final Provider<FeedUserStore> mediaRequestProvider;

  /**
   * Stores the providers without calling them, so constructing the factory triggers no work in any
   * dependency.
   */
  public ChatRoomInteractorFactory(ChatRoomModule module,
      Provider<UsersService> usersServiceProvider, Provider<ChatsService> chatsProvider,
      Provider<ChatMessagesRepository> messagesProvider,
      Provider<ContactsService> contactsProvider, Provider<UserMediaService> userMediaServiceProvider,
      Provider<CurrentUserService> currentUserServiceProvider,
      Provider<MessageSender> messageSenderProvider,
      Provider<ChatMessageAnalytics> chatRoomRepositoryProvider,
      Provider<DeleteChatUseCase> deleteChatUseCaseProvider,
      Provider<UserPreferences> eventsProvider, Provider<FeedUserStore> mediaRequestProvider) {
    this.module = module;
    this.usersServiceProvider = usersServiceProvider;
    this.chatsProvider = chatsProvider;
    this.messagesProvider = messagesProvider;
    this.contactsProvider = contactsProvider;
    this.userMediaServiceProvider = userMediaServiceProvider;
    this.currentUserServiceProvider = currentUserServiceProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
    this.deleteChatUseCaseProvider = deleteChatUseCaseProvider;
    this.eventsProvider = eventsProvider;
    this.mediaRequestProvider = mediaRequestProvider;
  }

  /**
   * Calls all eleven providers left to right, users service first and feed user store last, on
   * every call. The factory keeps no instance, so repeated calls reach the module again.
   */
  @Override
  public ChatRoomInteractor get() {
    return provideInstance(module, usersServiceProvider.get(), chatsProvider.get(), messagesProvider.get(), contactsProvider.get(), userMediaServiceProvider.get(), currentUserServiceProvider.get(), messageSenderProvider.get(), chatRoomRepositoryProvider.get(), deleteChatUseCaseProvider.get(), eventsProvider.get(), mediaRequestProvider.get());
  }

  /**
   * Equivalent to the constructor. Every provider here has a different type argument, so swapping
   * two of them fails to compile instead of mis-wiring.
   */
  public static ChatRoomInteractorFactory create(ChatRoomModule module,
      Provider<UsersService> usersServiceProvider, Provider<ChatsService> chatsProvider,
      Provider<ChatMessagesRepository> messagesProvider,
      Provider<ContactsService> contactsProvider, Provider<UserMediaService> userMediaServiceProvider,
      Provider<CurrentUserService> currentUserServiceProvider,
      Provider<MessageSender> messageSenderProvider,
      Provider<ChatMessageAnalytics> chatRoomRepositoryProvider,
      Provider<DeleteChatUseCase> deleteChatUseCaseProvider,
      Provider<UserPreferences> eventsProvider, Provider<FeedUserStore> mediaRequestProvider) {
    return new ChatRoomInteractorFactory(module, usersServiceProvider, chatsProvider, messagesProvider, contactsProvider, userMediaServiceProvider, currentUserServiceProvider, messageSenderProvider, chatRoomRepositoryProvider, deleteChatUseCaseProvider, eventsProvider, mediaRequestProvider);
  }

  /**
   * Takes already resolved instances, so it can run without any providers.
   * checkNotNullFromProvides turns a null interactor from provideInteractor into a
   * NullPointerException.
   */
  public static ChatRoomInteractor provideInstance(ChatRoomModule module,
      UsersService usersService, ChatsService chatsService, ChatMessagesRepository messagesRepository,
      ContactsService contactsService, UserMediaService userMediaService,
      CurrentUserService currentUserService, MessageSender messageSender,
      ChatMessageAnalytics messageAnalytics, DeleteChatUseCase deleteChatUseCase,
      UserPreferences userPreferences, FeedUserStore feedUserStore) {
    return Preconditions.checkNotNullFromProvides(module.provideInteractor(usersService, chatsService, messagesRepository, contactsService, userMediaService, currentUserService, messageSender, messageAnalytics, deleteChatUseCase, userPreferences, feedUserStore));
  }
}
