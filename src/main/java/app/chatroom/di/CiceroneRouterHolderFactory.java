package app.chatroom.di;

import com.solvovia.hole.navigation.HoleRouter;

import jc.e_2;
import jc.h_2;

/**
 * Supplies HoleRouter from module.provideRouter with no other inputs. The class name does not
 * describe the returned type.
 */
public final class CiceroneRouterHolderFactory implements e_2<HoleRouter> {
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

  public static HoleRouter provideInstance(ChatRoomModule module) {
    return h_2.e(module.provideRouter());
  }
}
