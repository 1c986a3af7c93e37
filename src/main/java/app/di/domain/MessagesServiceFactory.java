package app.di.domain;

import app.messages.MessagesDao;
import com.solvovia.common.domain.currentUser.UserMediaService;
import com.solvovia.common.domain.messages.helpers.TypingManager;
import com.solvovia.common.domain.users.UsersService;

import javax.inject.Provider;

import jc.e_2;
import jc.h_2;

/**
 * Builds a ChatsService from ChatsModule and six providers. Nothing is cached here, so every get()
 * fetches all six dependencies again and asks the module for a new result.
 */
public final class MessagesServiceFactory implements e_2<ChatsService> {
  private final ChatsModule messagesModule;

  private final Provider<ChatsDao> chatStoreProvider;

  private final Provider<MessagesDao> chatRepositoryProvider;

  private final Provider<ChatContacts> contactsProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UserMediaService> userMediaServiceProvider;

  private final Provider<TypingManager> typingManagerProvider;

  public MessagesServiceFactory(
    ChatsModule messagesModule,
    Provider<ChatsDao> chatStoreProvider,
    Provider<MessagesDao> chatRepositoryProvider,
    Provider<ChatContacts> contactsProvider,
    Provider<UsersService> usersServiceProvider,
    Provider<UserMediaService> userMediaServiceProvider,
    Provider<TypingManager> typingManagerProvider) {
    this.messagesModule = messagesModule;
    this.chatStoreProvider = chatStoreProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.contactsProvider = contactsProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.userMediaServiceProvider = userMediaServiceProvider;
    this.typingManagerProvider = typingManagerProvider;
  }

  /**
   * Argument order must match ChatsModule.provideChatsService. Note that chatStore is the ChatsDao
   * and chatRepository is the MessagesDao, despite how the names read.
   */
  public static ChatsService provideMessagesService(ChatsModule instance, ChatsDao chatStore,
      MessagesDao chatRepository, ChatContacts contacts, UsersService usersService,
      UserMediaService userMediaService, TypingManager typingManager) {
    return h_2.e(instance.provideChatsService(chatStore, chatRepository, contacts, usersService, userMediaService, typingManager));
  }

  public static MessagesServiceFactory create(ChatsModule messagesModule,
      Provider<ChatsDao> chatStoreProvider, Provider<MessagesDao> chatRepositoryProvider,
      Provider<ChatContacts> contactsProvider, Provider<UsersService> usersServiceProvider,
      Provider<UserMediaService> userMediaServiceProvider,
      Provider<TypingManager> typingManagerProvider) {
    return new MessagesServiceFactory(messagesModule, chatStoreProvider, chatRepositoryProvider, contactsProvider, usersServiceProvider, userMediaServiceProvider, typingManagerProvider);
  }

  @Override
  public ChatsService get() {
    // Java evaluates the provider calls left to right. If one throws, the later providers and the
    // module are never reached.
    return provideMessagesService(messagesModule, chatStoreProvider.get(), chatRepositoryProvider.get(), contactsProvider.get(), usersServiceProvider.get(), userMediaServiceProvider.get(), typingManagerProvider.get());
  }
}
