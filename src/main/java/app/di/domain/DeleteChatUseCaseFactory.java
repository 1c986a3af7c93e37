/*
 * Builds a DeleteChatUseCase for a Dagger graph. It collects a ChatsService, a
 * ChatMessagesRepository, a ContactsService, a UsersService and a ChatsDao from providers, then
 * passes them with the stored ChatsModule to the module's provideDeleteChatUseCase. The static
 * provideDeleteChatUseCase performs the module call and the null check, so it also works with
 * values obtained elsewhere; get() is the path the graph takes.
 */
package app.di.domain;

import app.messages.ChatMessagesRepository;
import com.solvovia.common.domain.contacts.ContactsService;
import com.solvovia.common.domain.users.UsersService;
import com.solvovia.common.report.DeleteChatUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteChatUseCaseFactory implements Factory<DeleteChatUseCase> {
  private final ChatsModule chatsModule;

  private final Provider<ChatsService> chatsServiceProvider;

  private final Provider<ChatMessagesRepository> chatMessagesRepositoryProvider;

  private final Provider<ContactsService> contactsServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<ChatsDao> chatsDaoProvider;

  public DeleteChatUseCaseFactory(ChatsModule chatsModule,
      Provider<ChatsService> chatsServiceProvider,
      Provider<ChatMessagesRepository> chatMessagesRepositoryProvider,
      Provider<ContactsService> contactsServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<ChatsDao> chatsDaoProvider) {
    this.chatsModule = chatsModule;
    this.chatsServiceProvider = chatsServiceProvider;
    this.chatMessagesRepositoryProvider = chatMessagesRepositoryProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.chatsDaoProvider = chatsDaoProvider;
  }

  public static DeleteChatUseCaseFactory create(ChatsModule chatsModule,
      Provider<ChatsService> chatsServiceProvider,
      Provider<ChatMessagesRepository> chatMessagesRepositoryProvider,
      Provider<ContactsService> contactsServiceProvider,
      Provider<UsersService> usersServiceProvider, Provider<ChatsDao> chatsDaoProvider) {
    // Only stores the providers; no dependency is resolved until get().
    return new DeleteChatUseCaseFactory(chatsModule, chatsServiceProvider, chatMessagesRepositoryProvider, contactsServiceProvider, usersServiceProvider, chatsDaoProvider);
  }

  /**
   * The ChatsDao arrives under the name chatStore and is passed last to the module. A null return
   * from the module becomes a NullPointerException through checkNotNullFromProvides instead of
   * being returned.
   */
  public static DeleteChatUseCase provideDeleteChatUseCase(ChatsModule instance,
      ChatsService chatsService, ChatMessagesRepository messagesRepository,
      ContactsService contactsService, UsersService usersService, ChatsDao chatStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteChatUseCase(chatsService, messagesRepository, contactsService, usersService, chatStore));
  }

  @Override
  public DeleteChatUseCase get() {
    // Nothing is cached: every call fetches all five dependencies again and asks the module for a
    // new use case.
    return provideDeleteChatUseCase(chatsModule, chatsServiceProvider.get(), chatMessagesRepositoryProvider.get(), contactsServiceProvider.get(), usersServiceProvider.get(), chatsDaoProvider.get());
  }
}
