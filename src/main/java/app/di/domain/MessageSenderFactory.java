/*
 * Supplies a MessageSender for a Dagger graph. get() reads an Android Context, the SoulSdk, a
 * ChatMessagesRepository, a LocationUseCase and a UserMediaService from stored providers. It
 * passes them, with the ChatsModule, to provideMessageSender, which calls the module's
 * provideMessageSender and rejects a null result with a NullPointerException. The factory keeps no
 * instance of its own, so whether a sender is reused depends on how the graph wraps this factory.
 */
package app.di.domain;

import android.content.Context;

import app.messages.ChatMessagesRepository;
import com.solvovia.common.data.location.LocationUseCase;
import com.solvovia.common.domain.currentUser.UserMediaService;
import com.solvovia.common.domain.messages.helpers.MessageSender;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageSenderFactory implements Factory<MessageSender> {
  private final ChatsModule chatsModule;

  private final Provider<Context> contextProvider;

  private final Provider<SoulSdk> soulSdkProvider;

  /**
   * Same type that ChatRepositoryFactory supplies; whether the two are connected is decided by the
   * graph's wiring.
   */
  private final Provider<ChatMessagesRepository> chatMessagesRepositoryProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<UserMediaService> userMediaServiceProvider;

  public MessageSenderFactory(ChatsModule chatsModule, Provider<Context> contextProvider,
      Provider<SoulSdk> soulSdkProvider,
      Provider<ChatMessagesRepository> chatMessagesRepositoryProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<UserMediaService> userMediaServiceProvider) {
    this.chatsModule = chatsModule;
    this.contextProvider = contextProvider;
    this.soulSdkProvider = soulSdkProvider;
    this.chatMessagesRepositoryProvider = chatMessagesRepositoryProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.userMediaServiceProvider = userMediaServiceProvider;
  }

  public static MessageSenderFactory create(ChatsModule chatsModule,
      Provider<Context> contextProvider, Provider<SoulSdk> soulSdkProvider,
      Provider<ChatMessagesRepository> chatMessagesRepositoryProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<UserMediaService> userMediaServiceProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new MessageSenderFactory(chatsModule, contextProvider, soulSdkProvider, chatMessagesRepositoryProvider, locationUseCaseProvider, userMediaServiceProvider);
  }

  public static MessageSender provideMessageSender(ChatsModule instance, Context context,
      SoulSdk soulSdk, ChatMessagesRepository chatMessagesRepository,
      LocationUseCase locationUseCase, UserMediaService userMediaService) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageSender(context, soulSdk, chatMessagesRepository, locationUseCase, userMediaService));
  }

  @Override
  public MessageSender get() {
    // Each provider is called once per get(), in the order the module method expects its
    // arguments.
    return provideMessageSender(chatsModule, contextProvider.get(), soulSdkProvider.get(), chatMessagesRepositoryProvider.get(), locationUseCaseProvider.get(), userMediaServiceProvider.get());
  }
}
