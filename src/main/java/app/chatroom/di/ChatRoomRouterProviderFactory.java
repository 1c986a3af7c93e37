/*
 * Exposes ChatRoomModule.provideNavigatorHolder as a Factory, so other code can receive the holder
 * through a Provider. get() and provideInstance do the same work.
 */
package app.chatroom.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's navigator holder as ru.terrakok.cicerone.NavigatorHolder. It needs nothing
 * beyond the module itself.
 */
public final class ChatRoomRouterProviderFactory implements Factory<ru.terrakok.cicerone.NavigatorHolder> {
  private final ChatRoomModule module;

  public ChatRoomRouterProviderFactory(ChatRoomModule module) {
    this.module = module;
  }

  @Override
  public ru.terrakok.cicerone.NavigatorHolder get() {
    return provideInstance(module);
  }

  public static ChatRoomRouterProviderFactory create(ChatRoomModule module) {
    return new ChatRoomRouterProviderFactory(module);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if provideNavigatorHolder returns
   * null. Whether repeated calls share one holder is up to the module.
   */
  public static ru.terrakok.cicerone.NavigatorHolder provideInstance(ChatRoomModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNavigatorHolder());
  }
}
