/*
 * Supplies ChatMessageAnalytics by giving a ChatStateStorage to
 * ChatRoomModule.provideTrackChatUseCase, and ChatRoomInteractorFactory takes this type as one of
 * its inputs. get() reads the single provider and forwards to the static provideInstance.
 */
package app.chatroom.di;

import chat.state.ChatStateStorage;
import com.solvovia.hole.screen.chats.chatRoom.domain.ChatMessageAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomDomainFactory implements Factory<ChatMessageAnalytics> {
  private final ChatRoomModule module;

  private final Provider<ChatStateStorage> settingsProvider;

  public ChatRoomDomainFactory(ChatRoomModule module, Provider<ChatStateStorage> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChatMessageAnalytics get() {
    return provideInstance(module, settingsProvider.get());
  }

  public static ChatRoomDomainFactory create(ChatRoomModule module,
      Provider<ChatStateStorage> settingsProvider) {
    return new ChatRoomDomainFactory(module, settingsProvider);
  }

  /**
   * A null from provideTrackChatUseCase ends in a NullPointerException from
   * checkNotNullFromProvides rather than a null result.
   */
  public static ChatMessageAnalytics provideInstance(ChatRoomModule module,
      ChatStateStorage chatStateStorage) {
    return Preconditions.checkNotNullFromProvides(module.provideTrackChatUseCase(chatStateStorage));
  }
}
