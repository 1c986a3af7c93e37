/*
 * Supplies the SavedStateRegistryOwner used in the chat room wiring. The fragment is resolved in
 * get() and passed to the module, and only a non-null owner is handed back.
 */
package app.chatroom.di;

import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns the chat room fragment into the androidx.savedstate.SavedStateRegistryOwner that ChatRoomPresenterFactory
 * takes, through module.provideSavedStateRegistryOwner.
 */
public final class SavedStateRegistryFactory implements Factory<androidx.savedstate.SavedStateRegistryOwner> {
  private final ChatRoomModule module;

  /**
   * Yields the ChatRoomFragment, read afresh on each get().
   */
  private final Provider<ChatRoomFragment> fragmentProvider;

  public SavedStateRegistryFactory(ChatRoomModule module,
      Provider<ChatRoomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public androidx.savedstate.SavedStateRegistryOwner get() {
    return provideInstance(module, fragmentProvider.get());
  }

  public static SavedStateRegistryFactory create(ChatRoomModule module,
      Provider<ChatRoomFragment> fragmentProvider) {
    return new SavedStateRegistryFactory(module, fragmentProvider);
  }

  /**
   * Static form that takes an already resolved fragment. checkNotNullFromProvides throws
   * NullPointerException if provideSavedStateRegistryOwner returns null.
   */
  public static androidx.savedstate.SavedStateRegistryOwner provideInstance(ChatRoomModule module,
      ChatRoomFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideSavedStateRegistryOwner(fragment));
  }
}
