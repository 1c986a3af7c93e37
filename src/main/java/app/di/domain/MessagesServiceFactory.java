/*
 * Supplies a ChatsService for a Dagger graph. get() resolves a ChatsDao, a MessagesRepository2, a
 * DraftsDao, a UsersService, a UserMediaService and a TypingManager. It hands them, with the
 * stored ChatsModule, to provideMessagesService, which forwards them to the module's
 * provideChatsService. Field and parameter names differ from their declared types, so match them
 * by type when changing the wiring. A null from the module is turned into a NullPointerException
 * by checkNotNullFromProvides.
 */
package app.di.domain;

import app.messages.MessagesRepository2;
import com.solvovia.common.domain.currentUser.UserMediaService;
import com.solvovia.common.domain.messages.helpers.TypingManager;
import com.solvovia.common.domain.users.UsersService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesServiceFactory implements Factory<ChatsService> {
  /**
   * Named messagesModule, but it has the same ChatsModule type the other factories in this package
   * take.
   */
  private final ChatsModule messagesModule;

  private final Provider<ChatsDao> chatStoreProvider;

  private final Provider<MessagesRepository2> chatRepositoryProvider;

  /**
   * Holds a DraftsDao provider; its value reaches the module under the parameter name contacts.
   */
  private final Provider<DraftsDao> contactsProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UserMediaService> userMediaServiceProvider;

  private final Provider<TypingManager> typingManagerProvider;

  public MessagesServiceFactory(
    ChatsModule messagesModule,
    Provider<ChatsDao> chatStoreProvider,
    Provider<MessagesRepository2> chatRepositoryProvider,
    Provider<DraftsDao> contactsProvider,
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
   * and chatRepository is the MessagesRepository2, despite how the names read.
   */
  public static ChatsService provideMessagesService(ChatsModule instance, ChatsDao chatStore,
      MessagesRepository2 chatRepository, DraftsDao contacts, UsersService usersService,
      UserMediaService userMediaService, TypingManager typingManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatsService(chatStore, chatRepository, contacts, usersService, userMediaService, typingManager));
  }

  public static MessagesServiceFactory create(ChatsModule messagesModule,
      Provider<ChatsDao> chatStoreProvider, Provider<MessagesRepository2> chatRepositoryProvider,
      Provider<DraftsDao> contactsProvider, Provider<UsersService> usersServiceProvider,
      Provider<UserMediaService> userMediaServiceProvider,
      Provider<TypingManager> typingManagerProvider) {
    return new MessagesServiceFactory(messagesModule, chatStoreProvider, chatRepositoryProvider, contactsProvider, usersServiceProvider, userMediaServiceProvider, typingManagerProvider);
  }

  @Override
  public ChatsService get() {
    // Every call resolves all six providers again; nothing is kept between calls.
    return provideMessagesService(messagesModule, chatStoreProvider.get(), chatRepositoryProvider.get(), contactsProvider.get(), usersServiceProvider.get(), userMediaServiceProvider.get(), typingManagerProvider.get());
  }
}
