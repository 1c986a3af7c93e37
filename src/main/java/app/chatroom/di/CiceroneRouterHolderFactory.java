/*
 * Supplies a HoleRouter from ChatRoomModule.provideRouter, needing only the module. get() simply
 * forwards to the static provideInstance.
 */
package app.chatroom.di;

import com.solvovia.hole.navigation.HoleRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CiceroneRouterHolderFactory implements Factory<HoleRouter> {
  private final ChatRoomModule module;

  public CiceroneRouterHolderFactory(ChatRoomModule module) {
    this.module = module;
  }

  @Override
  public HoleRouter get() {
    return provideInstance(module);
  }

  public static CiceroneRouterHolderFactory create(ChatRoomModule module) {
    return new CiceroneRouterHolderFactory(module);
  }

  /**
   * Never returns null, because checkNotNullFromProvides throws NullPointerException if
   * provideRouter does.
   */
  public static HoleRouter provideInstance(ChatRoomModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRouter());
  }
}
