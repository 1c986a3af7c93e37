package app.chatroom.di;

import jc.e_2;
import jc.h_2;

/**
 * Returns the module's navigator holder as se.e_2. It needs nothing beyond the module itself.
 */
public final class ChatRoomRouterProviderFactory implements e_2<se.e_2> {
  private final ChatRoomModule module;

  public ChatRoomRouterProviderFactory(ChatRoomModule module) {
    this.module = module;
  }

  @Override
  public se.e_2 get() {
    return provideInstance(module);
  }

  public static ChatRoomRouterProviderFactory create(ChatRoomModule module) {
    return new ChatRoomRouterProviderFactory(module);
  }

  public static se.e_2 provideInstance(ChatRoomModule module) {
    return h_2.e(module.provideNavigatorHolder());
  }
}
