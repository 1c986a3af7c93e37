/*
 * Supplies a ChatMessagesRepository to a Dagger graph. The constructor, or create, stores the
 * ChatsModule and six providers. Each get() pulls one value from every provider and hands them to
 * provideChatRepository, which delegates to the module. Nothing is cached here, so each get() asks
 * every provider again and asks the module for a new result. Any sharing of instances must come
 * from the providers or from the module. A null result from the module makes
 * checkNotNullFromProvides throw a NullPointerException, so null never reaches the caller.
 */
package app.di.domain;

import app.messages.ChatMessagesRepository;
import app.messages.MessagesRepository2;
import app.storage.UserPreferences;
import com.solvovia.common.domain.messages.helpers.TypingManager;
import com.solvovia.common.util.AppVisibilityTracker;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ChatRepositoryFactory implements Factory<ChatMessagesRepository> {
  // Held directly rather than through a Provider, so every repository this factory builds comes
  // from this one module instance.
  private final ChatsModule chatsModule;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SoulSdk> soulSdkProvider;

  private final Provider<MessagesRepository2> messagesRepositoryProvider;

  private final Provider<ChatsDao> chatsDaoProvider;

  private final Provider<TypingManager> typingManagerProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  public ChatRepositoryFactory(ChatsModule chatsModule,
      Provider<UserPreferences> userPreferencesProvider, Provider<SoulSdk> soulSdkProvider,
      Provider<MessagesRepository2> messagesRepositoryProvider,
      Provider<ChatsDao> chatsDaoProvider, Provider<TypingManager> typingManagerProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider) {
    this.chatsModule = chatsModule;
    this.userPreferencesProvider = userPreferencesProvider;
    this.soulSdkProvider = soulSdkProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.chatsDaoProvider = chatsDaoProvider;
    this.typingManagerProvider = typingManagerProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
  }

  public static ChatRepositoryFactory create(ChatsModule chatsModule,
      Provider<UserPreferences> userPreferencesProvider, Provider<SoulSdk> soulSdkProvider,
      Provider<MessagesRepository2> messagesRepositoryProvider,
      Provider<ChatsDao> chatsDaoProvider, Provider<TypingManager> typingManagerProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider) {
    // Equivalent to the constructor: the providers are only stored, and none of them is called
    // until get() runs.
    return new ChatRepositoryFactory(chatsModule, userPreferencesProvider, soulSdkProvider, messagesRepositoryProvider, chatsDaoProvider, typingManagerProvider, appVisibilityTrackerProvider);
  }

  // This calls ChatsModule.provideMessagesService, and its result is the ChatMessagesRepository
  // returned here. The parameter messagesRepository is the MessagesRepository2, not the repository being
  // built.
  public static ChatMessagesRepository provideChatRepository(ChatsModule instance,
      UserPreferences userPreferences, SoulSdk soulSdk, MessagesRepository2 messagesRepository,
      ChatsDao chatsDao, TypingManager typingManager,
      AppVisibilityTracker appVisibilityTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesService(userPreferences, soulSdk, messagesRepository, chatsDao, typingManager, appVisibilityTracker));
  }

  @Override
  public ChatMessagesRepository get() {
    // Providers are read in the same order as provideChatRepository's parameters. Whether each
    // call yields fresh dependencies depends on how those providers were bound.
    return provideChatRepository(chatsModule, userPreferencesProvider.get(), soulSdkProvider.get(), messagesRepositoryProvider.get(), chatsDaoProvider.get(), typingManagerProvider.get(), appVisibilityTrackerProvider.get());
  }
}
