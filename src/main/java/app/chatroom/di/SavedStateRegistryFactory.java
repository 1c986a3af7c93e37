package app.chatroom.di;

import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment;

import jc.e_2;
import jc.h_2;

import javax.inject.Provider;

/**
 * Turns the chat room fragment into the androidx.savedstate.b_2 that ChatRoomPresenterFactory
 * takes, through module.provideSavedStateRegistryOwner.
 */
public final class SavedStateRegistryFactory implements e_2<androidx.savedstate.b_2> {
  private final ChatRoomModule module;

  private final Provider<ChatRoomFragment> fragmentProvider;

  public SavedStateRegistryFactory(ChatRoomModule module,
      Provider<ChatRoomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public androidx.savedstate.b_2 get() {
    // The fragment is fetched here rather than at construction, so its provider must be able to
    // supply it by the time get() runs.
    return provideInstance(module, fragmentProvider.get());
  }

  public static SavedStateRegistryFactory create(ChatRoomModule module,
      Provider<ChatRoomFragment> fragmentProvider) {
    return new SavedStateRegistryFactory(module, fragmentProvider);
  }

  public static androidx.savedstate.b_2 provideInstance(ChatRoomModule module,
      ChatRoomFragment fragment) {
    return h_2.e(module.provideSavedStateRegistryOwner(fragment));
  }
}
